/*
 * Backs the install form for a meter whose type code is set to 3. It holds the form fields in
 * observable values bound to the view and copies each edit into the shared meter detail from the
 * base class. setSmartMeter loads an existing detail and refreshes every displayed field, while
 * setAccountInfo copies region ids onto the meter. Each of the three hall ranges is kept as a
 * dialog index, a display label and a stored value: the click listeners open a single-choice
 * dialog, and setHallRange records the chosen entry. Before submission, checkParams runs the
 * validations in a fixed order.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.fragment.SingleChooseDialogFragment;

public class ZhiLiuMoKuaiInstallViewModel extends BaseMeterInstallViewModel {
	private static final String TAG = "ZLMKInstallVM";

	/**
	 * Both flags must be true before the OK button is enabled; see setSn.
	 */
	private boolean imageEnable = false;
	private boolean snEnable = false;

	public ObservableField<String> hallRange1 = new ObservableField<>();
	public ObservableField<String> hallRange2 = new ObservableField<>();
	public ObservableField<String> hallRange3 = new ObservableField<>();

	/**
	 * Preselected positions into hallRangeStrs for each dialog; each stays 1 until a value is
	 * loaded or chosen.
	 */
	private int hallRange1Index = 1;
	private int hallRange2Index = 1;
	private int hallRange3Index = 1;

	protected final String[] hallRangeStrs;
	public ZhiLiuMoKuaiInstallViewModel(Activity activity, boolean auto) {
		super(activity);

		// Seeds the displayed interval and the meter from the current base-class index, so the
		// view and the stored value agree before any choice is made.
		readInterval.set(readIntervalStrs[readIntervalIndex]);
		meter.setReadInterval(readIntervalValue);
		meter.setMeterType(3);

		// One label list serves all three hall range dialogs, and indices from
		// Utils.transformValueToIndex are used directly into it.
		hallRangeStrs = activity.getResources().getStringArray(R.array.hall_range_strs);
	}

	@Override
	protected String getLoadingDialogTitle() {
		return null;
	}

	@Override
	protected String getLoadingDialogMsg() {
		return activity.getString(R.string.sm_submit_to_server);
	}

	public ZhiLiuMoKuaiInstallViewModel(Activity activity) {
		this(activity, false);
	}

	@Override
	public void setSmartMeter(SmartMeterDetail smartMeter) {
		// The meter is replaced first, so setGpsLoc below reads its coordinates from the new
		// detail.
		this.meter = smartMeter;

		Log.v(TAG, "setSmartMeterDetail sm = " + smartMeter);

		sn.set(smartMeter.getSn());
		setRate(smartMeter.getRate());
		resourceName.set(smartMeter.getResourceName());
		setGpsLoc(meter.getLongitude(), meter.getLatitude());
		address.set(smartMeter.getInstallAddress());
		readInterval.set(Parser.parseReadInterval(activity, smartMeter.getReadInterval()));

		// A value of zero or below means unset, so the label and the index keep their previous
		// contents.
		if(smartMeter.getHallRange()>0) {
			hallRange1Index = Utils.transformValueToIndex(smartMeter.getHallRange());
			hallRange1.set(hallRangeStrs[hallRange1Index]);
		}
		if(smartMeter.getHallRange2()>0) {
			hallRange2Index = Utils.transformValueToIndex(smartMeter.getHallRange2());
			hallRange2.set(hallRangeStrs[hallRange2Index]);
		}
		if(smartMeter.getHallRange3()>0) {
			hallRange3Index = Utils.transformValueToIndex(smartMeter.getHallRange3());
			hallRange3.set(hallRangeStrs[hallRange3Index]);
		}


	}

	public void setAccountInfo(AccountInfo info) {
		meter.setProvinceId(info.getProvinceId());
		// City and district are copied only when their ids are non-empty; an empty id leaves the
		// meter's existing values in place.
		if (!TextUtils.isEmpty(info.getCityId())) {
			meter.setCity(info.getManagedCity());
			meter.setCityId(info.getCityId());
		}
		if (!TextUtils.isEmpty(info.getDistrictId())) {
			meter.setDistrict(info.getManagedDistrict());
			meter.setDistrictId(info.getDistrictId());
		}
	}

	public void setSn(String snNo) {
		sn.set(snNo);
		meter.setSn(snNo);
		snEnable = !TextUtils.isEmpty(snNo);
		okEnabledObs.set(snEnable && imageEnable);
	}

	public boolean getAuto() {
		// True once any serial number has been set, even an empty one.
		return sn.get() != null;
	}

	@Override
	public void setReadIntervalIndex(int index) {
		readIntervalIndex = index;
		readIntervalValue = readIntervalValues[readIntervalIndex];
		meter.setReadInterval(readIntervalValue);
		readInterval.set(readIntervalStrs[readIntervalIndex]);
	}

	public void setHallRange(int type, int index, String content){
		// The dialog index is converted to the stored value, and content is only the displayed
		// label. Types 1 and 2 pick those ranges, and any other type writes the third.
		int hallRange = Utils.transformIndexToValue(index);
		if(type == 1){
			hallRange1Index = index;
			hallRange1.set(content);
			meter.setHallRange(hallRange);
		} else if (type == 2){
			hallRange2Index = index;
			hallRange2.set(content);
			meter.setHallRange2(hallRange);
		} else {
			hallRange3Index = index;
			hallRange3.set(content);
			meter.setHallRange3(hallRange);
		}
	}

	public View.OnClickListener getClickHallRange1() {
		// The index is read again from the meter each time the listener is fetched, so the dialog
		// preselects the stored value.
		hallRange1Index = Utils.transformValueToIndex(meter.getHallRange());
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showHallRange(1, R.string.zhiliu_hall_range_1_title, hallRange1Index);
			}
		};
	}

	public View.OnClickListener getClickHallRange2() {
		hallRange2Index = Utils.transformValueToIndex(meter.getHallRange2());
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showHallRange(2, R.string.zhiliu_hall_range_2_title, hallRange2Index);
			}
		};
	}

	public View.OnClickListener getClickHallRange3() {
		hallRange3Index = Utils.transformValueToIndex(meter.getHallRange3());
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showHallRange(3, R.string.zhiliu_hall_range_3_title, hallRange3Index);
			}
		};
	}

	private void showHallRange(int type, int titleId, int checkedindex) {
		SingleChooseDialogFragment dialog = SingleChooseDialogFragment.newInstance(checkedindex, hallRangeStrs, type);
		// The activity must be an AppCompatActivity; any other Activity throws ClassCastException
		// here.
		dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), SingleChooseDialogFragment.class.getSimpleName());
	}

	@Override
	protected boolean checkParams() {
		// The checks short-circuit in this order, so only the first failing check runs its report
		// and the later ones are skipped.
		return checkSn()&&checkHallValue()&&checkResource()&&checkAddress()&&checkGpsLoc()&&checkInstallPhoto();
	}

	protected boolean checkHallValue(){
		// A value of zero or below counts as unset. The ranges are checked from 1 to 3, and only
		// the first missing one gets a toast.
		if(meter.getHallRange()<=0){
			Toast.makeText(activity, R.string.hall1_is_empty, Toast.LENGTH_SHORT).show();
			return false;
		}

		if(meter.getHallRange2()<=0){
			Toast.makeText(activity, R.string.hall2_is_empty, Toast.LENGTH_SHORT).show();
			return false;
		}

		if(meter.getHallRange3()<=0){
			Toast.makeText(activity, R.string.hall3_is_empty, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}


	@Override
	public void deinitViewModel() {

	}
}
