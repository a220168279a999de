/*
 * Loads the details of one smart meter by its serial number and fills the inherited observable
 * fields and a few directly held TextViews from the result. It also supplies the handlers for the
 * edit button and the enable switch. The view must pass in the TextViews through the setters
 * before setSmartMeterDetail runs, because that method sets their colours without null checks.
 * firstUpdateFlag is shared between setSmartMeterDetail and the switch listener, so the first
 * switch change that only mirrors the loaded state sends no server call. A failed load shows an
 * error dialog, and dismissing it closes the page.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;
import com.chinamobile.iot.smartmeter.view.activity.SmartMeterEditActivity;

import java.util.ArrayList;

public class StationDetailViewModel extends BaseDetailViewModel {

    private static final String TAG = "StationDetailViewModel";
    private TextView ipTv;
    private TextView titleStatusTv;
    private TextView contentStatusTv;
    private LinearLayout meterContainer;

    /**
     * Reset to true on every detail load, and cleared by the switch listener when it sees the
     * first change that matches the loaded enabled state.
     */
    private boolean firstUpdateFlag = true;
    /**
     * 初始化
     *
     * @param activity
     */
    public StationDetailViewModel(Activity activity) {
        super(activity);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.get_smart_meter);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    /**
     * Requests the detail for the inherited sn with the device type fixed at 0, and hides the
     * loading dialog on both success and error.
     */
    public void getSmartMeterDetail() {
        showLoadingDialog();
        getMeterDetailUseCase.setSn(sn);
        getMeterDetailUseCase.setDeviceType(0);
        getMeterDetailUseCase.execute(new ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail smartMeter) {
                dismissLoadingDialog();
                setSmartMeterDetail(smartMeter);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                // No dialog is built once the activity is finishing. Otherwise both the OK button
                // and cancelling finish the activity, so a failed load never leaves an empty
                // detail page open.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.err_dialog_title);
                    builder.setMessage(exceptionHandler.getErrMsg(e));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Precondition: sm is non-null and ipTv, contentStatusTv and titleStatusTv are already set.
     * Storing sm in meter also makes getSmartMeter and the edit button use this result.
     */
    public void setSmartMeterDetail(SmartMeterDetail sm) {
        Log.v(TAG, "setSmartMeterDetail sm = " + sm);
        this.meter = sm;
        // Re-arms the switch guard, because loading new data can move the bound switch and that
        // change must not be sent back to the server.
        firstUpdateFlag = true;
        obsSn.set(meter.getSn());
        // TextUtils.isEmpty is true for both null and "", so either one shows "--".
        if (TextUtils.isEmpty(sm.getIp())) {
            obsIp.set("--");
        } else {
            obsIp.set(sm.getIp());
        }
        ipTv.setTextColor(activity.getResources().getColor(R.color.colorBlackTxt));
        setRate(meter.getRate());
        obsEnabled.set(sm.isEnabled());
        if (sm.isOnline()) {
            obsIsOnLine.set(true);
            contentStatusTv.setTextColor(activity.getResources().getColor(R.color.colorOnlineTxt));
        } else {
            obsIsOnLine.set(false);
            contentStatusTv.setTextColor(activity.getResources().getColor(R.color.colorHighTxt));
        }

        // A title status of 2 shows the error icon with the high-energy text, 1 shows the warning
        // icon with the offline text, and any other value hides the title status view.
        int titleStatus = getTitleStatus();
        if (titleStatus == 2) {
            titleStatusTv.setVisibility(View.VISIBLE);
            titleStatusTv.setTextColor(activity.getResources().getColor(R.color.colorHighTxt));
            titleStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);

            obsHighEnergyStatus.set(activity.getResources().getString(R.string.smart_meter_high_energy));
        } else if (titleStatus == 1) {
            titleStatusTv.setVisibility(View.VISIBLE);
            titleStatusTv.setTextColor(activity.getResources().getColor(R.color.colorOfflineTxt));
            titleStatusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warn, 0, 0, 0);

            obsHighEnergyStatus.set(activity.getString(R.string.smart_meter_status_offline));
        } else {
            titleStatusTv.setVisibility(View.GONE);
        }

        obsIsOnLine.set(sm.isOnline());
        obsResName.set(sm.getResourceName());
        obsType.set(Parser.parseDeviceProperty(activity, sm.getDeviceProperty()));
        obsReadInterval.set(Parser.parseReadInterval(activity, sm.getReadInterval()));
        obsOffLine.set(Parser.parseOnOffLine(activity, sm.isOnline()));
        obsValue.set(sm.getValue());
        Log.v(TAG, "setSmartMeterDetail: " + obsValue.get());
        setSignal(sm.getSignalValue());

        // A null or empty photo list hides the image area; otherwise the URLs are passed to
        // loadInstallPhoto.
        ArrayList<String> installPhotoList = this.meter.getInstallPhotoUrl();
        if (installPhotoList != null && installPhotoList.size() != 0) {
            obsShowImage.set(true);
            loadInstallPhoto(installPhotoList);
        } else {
            obsShowImage.set(false);
        }
    }

    /**************************** 编辑智能电表 ********************************/
    private void skipToSmartMeterEditActivity() {
        // Needs a loaded meter; before the first successful load, meter.getSn() fails.
        Intent intent = new Intent(activity, SmartMeterEditActivity.class);
        intent.putExtra("key_smart_meter_sn", meter.getSn());
        intent.putExtra("key_smart_meter", meter);
        intent.putExtra("key_launch_mode", true);  // 从电表详情页面跳转到电表编辑页面
        // REQUEST_CODE_EDIT_SMART_METER; the edit result comes back through the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_EDIT_SMART_METER);
    }

    /**
     * Returns a new listener on each call; it only opens the edit page.
     */
    public View.OnClickListener getClickEditBtn() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToSmartMeterEditActivity();
            }
        };
    }

    /**************************** 启用/停用 智能电表 ********************************/
    public CompoundButton.OnCheckedChangeListener getCheckSwitchBtn() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: meter enabled is true and binding first sets the switch to
                // checked=true, so the flag is cleared and no call is made; a later user toggle to
                // false reaches switchMeter. If the first change differs from meter.isEnabled(),
                // it goes straight to switchMeter and the flag stays true.
                if (firstUpdateFlag && isChecked == meter.isEnabled()) { // 第一次进入详情界面，防止调用服务器接口
                    firstUpdateFlag = false;
                } else {
                    switchMeter(buttonView, isChecked);
                }
            }
        };
    }

    /**
     * Returns null until a detail has been loaded or set.
     */
    public SmartMeterDetail getSmartMeter() {
        return this.meter;
    }

    public void setIpTv(TextView ipTv) {
        this.ipTv = ipTv;
    }

    public void setTitleStatusTv(TextView titleStatusTv) {
        this.titleStatusTv = titleStatusTv;
    }

    public void setContentStatusTv(TextView contentStatusTv) {
        this.contentStatusTv = contentStatusTv;
    }

    public void setMeterContainer(LinearLayout meterContainer) {
        this.meterContainer = meterContainer;
    }

    @Override
    public void deinitViewModel() {
        super.deinitViewModel();
    }
}
