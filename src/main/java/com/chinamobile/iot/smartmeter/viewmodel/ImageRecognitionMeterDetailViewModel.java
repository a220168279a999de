/*
 * Loads the detail of one meter through the inherited getMeterDetailUseCase and copies its fields
 * into observable fields for data binding. A loading dialog shows while the request runs. If the
 * request fails, an error dialog appears, and the activity finishes whether that dialog is
 * confirmed or cancelled. The edit button opens the edit screen with the loaded meter. The switch
 * listener ignores the first callback that only reflects the loaded enabled state and passes real
 * toggles on to switchMeter. setImageRecognitionMeterDetail must run before either listener fires,
 * because both read meter.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ImageMeterEditActivity;

import java.util.ArrayList;

/**
 * 设备详情ViewModel
 */
public class ImageRecognitionMeterDetailViewModel extends BaseDetailViewModel {
    private static final String TAG = "ImageRecogMeterVM";

    public ObservableField<String> obsDeviceProperty = new ObservableField<>();
    public ObservableField<String> obsDeviceId = new ObservableField<>();

    private TextView ipTv;

    /**
     * Set to true on every detail load. It is cleared once the switch reports the same state as
     * the loaded meter.
     */
    private boolean firstUpdateFlag = true;

    public ImageRecognitionMeterDetailViewModel(Activity activity) {
        super(activity);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.get_image_meter);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    /**
     * The serial number and device type must be set on the shared use case before execute is
     * called.
     */
    public void getImageRecognitionMeterDetail() {
        showLoadingDialog();
        getMeterDetailUseCase.setSn(sn);
        getMeterDetailUseCase.setDeviceType(2);
        getMeterDetailUseCase.execute(new ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail smartMeterDetail) {
                // The dialog is closed before the fields are filled. The screen title comes from
                // the resource name.
                dismissLoadingDialog();
                setImageRecognitionMeterDetail(smartMeterDetail);
                title.set(smartMeterDetail.getResourceName());
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                // Skips the dialog if the activity is already finishing, because a window cannot
                // be shown for it then.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.err_dialog_title);
                    String errMsg = exceptionHandler.getErrMsg(e);
                    builder.setMessage(errMsg);
                    // Both pressing OK and cancelling the dialog finish the activity, so the
                    // screen is never left open without data.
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

    public ObservableField<String> getTitle() {
        return title;
    }


    /**
     * Sets firstUpdateFlag again so the switch callback caused by binding obsEnabled is compared
     * with this meter's state.
     */
    public void setImageRecognitionMeterDetail(SmartMeterDetail meterDetail) {
        Log.v(TAG, "setSmartMeterDetail sm = " + meterDetail);
        this.meter = meterDetail;
        this.firstUpdateFlag = true;
        obsSn.set(meterDetail.getSn());
        setRate(meterDetail.getRate());
        Log.e(TAG, "meter.isEnabled = " + meterDetail.isEnabled());
        obsEnabled.set(meterDetail.isEnabled());
        obsDeviceId.set(meterDetail.getiMeterNum());
        setDeviceProperty(meterDetail.getDeviceProperty());
        obsResName.set(meterDetail.getResourceName());
        obsValue.set(meterDetail.getValue());
        setSignal(meterDetail.getSignalValue());
        ArrayList<String> urls = meterDetail.getInstallPhotoUrl();
        // A null or empty photo list hides the image area. Otherwise the photos are loaded.
        if (urls == null || urls.size() == 0) {
            obsShowImage.set(false);
        } else {
            obsShowImage.set(true);
            loadInstallPhoto(urls);
        }
    }

    /**
     * meter must already be set, so this listener only works after a detail has loaded. The edit
     * screen's result comes back with REQUEST_CODE_EDIT_SMART_METER.
     */
    public View.OnClickListener getClickEditBtn() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageMeterEditActivity.class);
                intent.putExtra("key_smart_meter_sn", meter.getSn());
                intent.putExtra("key_image_meter", meter);
                intent.putExtra("key_launch_mode", true);
                intent.putExtra("key_device_id", meter.getDeviceId());
                intent.putExtra("key_image_meter_number", meter.getiMeterNum());
                activity.startActivityForResult(intent, Constant.REQUEST_CODE_EDIT_SMART_METER);
            }
        };
    }


    /**
     * Example: the meter loads as enabled, binding checks the switch (true == true), and the flag
     * clears with no call made. A later user toggle to off then calls switchMeter(false). If the
     * first callback does not match the loaded state, switchMeter is called and the flag stays
     * true.
     */
    public CompoundButton.OnCheckedChangeListener getCheckSwitchBtn() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                if (firstUpdateFlag) {
                    if (isChecked == meter.isEnabled()) {
                        firstUpdateFlag = false;
                    } else {
                        switchMeter(switchButton, isChecked);
                    }
                } else {
                    switchMeter(switchButton, isChecked);
                }

            }
        };
    }

    public void setIpTv(TextView ipTv) {
        this.ipTv = ipTv;
    }

    @Override
    public void deinitViewModel() {
        super.deinitViewModel();
    }

    /**
     * Returns null until a detail has loaded.
     */
    public SmartMeterDetail getMeterDetail() {
        return meter;
    }

    /**
     * Codes 1 and 3 to 7 each map to their own string. Any other code, including 2, gets the type
     * 4 text.
     */
    public void setDeviceProperty(int deviceProperty) {
        String strPro;
        switch (deviceProperty) {
            case 1:
                strPro = activity.getString(R.string.meter_property_type_1);
                break;
            case 3:
                strPro = activity.getString(R.string.meter_property_type_3);
                break;
            case 4:
                strPro = activity.getString(R.string.meter_property_type_4);
                break;
            case 5:
                strPro = activity.getString(R.string.meter_property_type_5);
                break;
            case 6:
                strPro = activity.getString(R.string.meter_property_type_6);
                break;
            case 7:
                strPro = activity.getString(R.string.meter_property_type_7);
                break;
            default:
                strPro = activity.getString(R.string.meter_property_type_4);
                break;
        }
        obsDeviceProperty.set(strPro);
    }

    /**
     * Returns the device number last set from getiMeterNum.
     */
    public String getImeterNum() {
        return obsDeviceId.get();
    }
}
