/*
 * Backs the edit form for the same kind of device. setMeter copies a record into the inherited
 * form fields and picks the read-interval and three hall-range selections by index. Each
 * hall-range listener opens a single-choice dialog; the choice comes back through setHallRange,
 * which writes the mapped value into meter and enables OK. checkParams gates submission, requiring
 * all three ranges to be positive before the inherited resource, address, GPS and photo checks.
 * setMeter must run before the getClickHallRange getters, which read meter.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.EditZhiLiuMeterUseCase;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.fragment.SingleChooseDialogFragment;

public class ZhiLiuMoKuaiEditViewModel extends EditMeterOperationViewModel {

    private static final String TAG = "SMEditViewModel";

    public ObservableField<String> hallRange1 = new ObservableField<>();
    public ObservableField<String> hallRange2 = new ObservableField<>();
    public ObservableField<String> hallRange3 = new ObservableField<>();

    private EditZhiLiuMeterUseCase editMeter;

    /**
     * Loaded once in the constructor; the same array feeds both the shown labels and the dialog,
     * so an index picks the same text in each.
     */
    protected final String[] hallRangeStrs;

    /**
     * Default index 1 until setMeter runs, so a fresh form shows each range's second label.
     */
    private int hallRange1Index = 1;
    private int hallRange2Index = 1;
    private int hallRange3Index = 1;

    public ZhiLiuMoKuaiEditViewModel(Activity activity) {
        super(activity);
        editMeter = new EditZhiLiuMeterUseCase(activity);
        hallRangeStrs = activity.getResources().getStringArray(R.array.hall_range_strs);
        hallRange1.set(hallRangeStrs[hallRange1Index]);
        hallRange2.set(hallRangeStrs[hallRange2Index]);
        hallRange3.set(hallRangeStrs[hallRange3Index]);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_submit_to_server);
    }

    @Override
    public void setMeter(SmartMeterDetail sm) {
        Log.v(TAG, "setSmartMeterDetail sm = " + sm);
        meter = sm;
        // Copies the enabled state into the inherited flag before the form fields are filled.
        isSmartMeterEnable = sm.isEnabled();
        meter.setSn(sm.getSn());
        meter.setReadInterval(sm.getReadInterval());
        sn.set(sm.getSn());
        setRate(sm.getRate());
        resourceName.set(sm.getResourceName());
        setGpsLoc(sm.getLongitude(), sm.getLatitude());
        setDetailAdress(sm.getInstallAddress());
        int readInterval = sm.getReadInterval();
        // Linear scan for the entry equal to the record's interval; if none matches,
        // readIntervalIndex keeps its previous value.
        for (int i = 0; i < readIntervalValues.length; i++) {
            if (readIntervalValues[i] == readInterval) {
                readIntervalIndex = i;
                break;
            }
        }
        this.readInterval.set(Parser.parseReadInterval(activity, readInterval));
        hallRange1Index = Utils.transformValueToIndex(meter.getHallRange());
        hallRange2Index = Utils.transformValueToIndex(meter.getHallRange2());
        hallRange3Index = Utils.transformValueToIndex(meter.getHallRange3());
        hallRange1.set(hallRangeStrs[hallRange1Index]);
        hallRange2.set(hallRangeStrs[hallRange2Index]);
        hallRange3.set(hallRangeStrs[hallRange3Index]);
    }

    /**
     * Expects the index and label chosen in the dialog. hallRangeNo 1 and 2 pick those ranges, and
     * any other number updates the third. For example, setHallRange(2, 3, label) stores index 3
     * and the label, and writes transformIndexToValue(3) into hallRange2.
     */
    public void setHallRange(int hallRangeNo, int selectedIndex, String selectedValue) {
        int hallRangeValue = Utils.transformIndexToValue(selectedIndex);
        if (hallRangeNo == 1) {
            hallRange1Index = selectedIndex;
            hallRange1.set(selectedValue);
            meter.setHallRange(hallRangeValue);
        } else if (hallRangeNo == 2) {
            hallRange2Index = selectedIndex;
            hallRange2.set(selectedValue);
            meter.setHallRange2(hallRangeValue);
        } else {
            hallRange3Index = selectedIndex;
            hallRange3.set(selectedValue);
            meter.setHallRange3(hallRangeValue);
        }
        // Any range choice enables the OK button, even when it repeats the current value.
        okEnabledObs.set(true);
    }

    public View.OnClickListener getClickHallRange1() {
        // The index is refreshed from meter when the listener is built; the click reads the field
        // at click time, so later setHallRange calls are reflected.
        hallRange1Index = Utils.transformValueToIndex(meter.getHallRange());
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHallRange(1, R.string.zhiliu_hall_range_1_title, hallRange1Index);
            }
        };
    }

    public View.OnClickListener getClickHallRange2() {
        hallRange2Index = Utils.transformValueToIndex(meter.getHallRange2());
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHallRange(2, R.string.zhiliu_hall_range_2_title, hallRange2Index);
            }
        };
    }

    public View.OnClickListener getClickHallRange3() {
        hallRange3Index = Utils.transformValueToIndex(meter.getHallRange3());
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHallRange(3, R.string.zhiliu_hall_range_3_title, hallRange3Index);
            }
        };
    }

    private void showHallRange(int hallRangeNo, int stringRes, int initIndex) {
        // hallRangeNo is passed to the dialog so the choice can be routed back to the right range;
        // the cast needs the activity to be an AppCompatActivity.
        SingleChooseDialogFragment.newInstance(initIndex, hallRangeStrs, hallRangeNo).show(((AppCompatActivity) activity).getSupportFragmentManager(), SingleChooseDialogFragment.class.getSimpleName());
    }

    @Override
    protected boolean checkRate() {
        // The rate check always passes for this device.
        return true;
    }

    @Override
    public boolean checkParams() {
        // Checks run in order and stop at the first failure, which shows its own toast.
        return checkHallValue() && checkResource() && checkAddress() && checkGpsLoc() && checkInstallPhoto();
    }

    protected boolean checkHallValue() {
        // Zero or negative counts as unset, and only the first unset range is reported.
        if (meter.getHallRange() <= 0) {
            Toast.makeText(activity, R.string.hall1_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        } else if (meter.getHallRange2() <= 0) {
            Toast.makeText(activity, R.string.hall2_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        } else if (meter.getHallRange3() <= 0) {
            Toast.makeText(activity, R.string.hall3_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void deinitViewModel() {
        // Unsubscribes the edit use case but keeps the reference.
        if (editMeter != null) {
            editMeter.unsubscribe();
        }
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }
}
