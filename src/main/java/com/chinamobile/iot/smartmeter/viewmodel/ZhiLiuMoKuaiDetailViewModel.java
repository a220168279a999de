/*
 * Backs a device detail screen: getSmartMeterDetail requests the record for the stored serial, and
 * setSmartMeterDetail copies the result into observable fields and styles the injected TextViews.
 * setSn and the TextView setters must be called before a load finishes, because
 * setSmartMeterDetail writes straight to ipTv, titleStatusTv and contentStatusTv. The loaded
 * record, kept in meter, is shared by the edit, photo and switch listeners. firstUpdateFlag lets
 * the switch listener ignore a checked-change that only repeats the loaded enabled state.
 * deinitViewModel unsubscribes and drops the use cases held here.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.domain.GetUploadFileUseCase;
import com.chinamobile.iot.domain.LoadSmartMeterDetailUseCase;
import com.chinamobile.iot.domain.SmartMeterSwitchUseCase;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ViewInstallPictureActivity;
import com.chinamobile.iot.smartmeter.view.activity.ZhiLiuMoKuaiEditActivity;

import java.util.ArrayList;

public class ZhiLiuMoKuaiDetailViewModel extends BaseDetailViewModel {
    private static final String TAG = "ZLMKViewModel";

    /**
     * Serial sent with each detail request; it stays null until setSn is called.
     */
    private String sn;
    /**
     * Views injected by the screen and styled by setSmartMeterDetail, which dereferences these
     * three without null checks.
     */
    private TextView ipTv;
    private TextView titleStatusTv;
    private TextView contentStatusTv;
    private LinearLayout meterContainer;

    private LoadSmartMeterDetailUseCase getSmartMeterDetail;

    private GetUploadFileUseCase getUploadFileUseCase;

    /**
     * Local image path, used by the photo click only when the loaded record has no install photo
     * URLs.
     */
    private String locImgPath;

    // 标志位，是否为首次更新
    private boolean firstUpdateFlag = true;

    /**
     * Mirror the record's value, value2 and value3 for data binding; they stay 0 until the first
     * load.
     */
    public ObservableFloat value1 = new ObservableFloat(0);
    public ObservableFloat value2 = new ObservableFloat(0);
    public ObservableFloat value3 = new ObservableFloat(0);

    /**
     * Labels taken from hall_range_strs at the index Utils.transformValueToIndex gives for each
     * stored range value.
     */
    public ObservableField<String> hallRange1 = new ObservableField<>();
    public ObservableField<String> hallRange2 = new ObservableField<>();
    public ObservableField<String> hallRange3 = new ObservableField<>();

    /**
     * meter starts as an empty SmartMeterDetail, so listeners that read it before the first load
     * do not get null.
     */
    public ZhiLiuMoKuaiDetailViewModel(Activity activity) {
        super(activity);
        switchUseCase = new SmartMeterSwitchUseCase(activity);
        getSmartMeterDetail = new LoadSmartMeterDetailUseCase(activity);
        meter = new SmartMeterDetail();
    }

    @Override
    public void dismissSwitchDialog() {
        // Clearing the reference lets the next showSwitchDialog create a fresh dialog.
        if (switchingDialog != null) {
            switchingDialog.dismiss();
            switchingDialog = null;
        }
    }

    @Override
    public void showSwitchDialog() {
        // A dialog is created only when none is held, so repeated calls do not stack dialogs; the
        // final true lets the user cancel it.
        if (switchingDialog == null) {
            switchingDialog = ProgressDialog.show(activity, "", activity
                    .getString(R.string.meter_switching_dialog_msg), false, true);
        }
    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.loading_zhi_liu_mo_kuai);
    }

    /**
     * Shows the loading dialog, then asks for the detail of sn with a fixed device type of 3; on
     * success the record fills the screen, and on failure an error dialog ends the screen.
     */
    public void getSmartMeterDetail() {
        showLoadingDialog();
        getSmartMeterDetail.setSn(sn);
        getSmartMeterDetail.setDeviceType(3);
        getSmartMeterDetail.execute(new BaseViewModel.ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail smartMeterDetailResponse) {
                // Dismissed before the fields are filled, so a failure inside setSmartMeterDetail
                // still leaves no spinner on screen.
                dismissLoadingDialog();
                setSmartMeterDetail(smartMeterDetailResponse);
                title.set(smartMeterDetailResponse.getResourceName());
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
                // No dialog is built for an activity that is already finishing, since it could no
                // longer be shown.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.err_dialog_title);
                    builder.setMessage(exceptionHandler.getErrMsg(e));
                    // Both OK and cancel finish the activity, so a failed load never leaves an
                    // empty detail page on screen.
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

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    /**
     * 设置物联网模块详情
     *
     * @param sm smart meter detail
     */
    public void setSmartMeterDetail(SmartMeterDetail sm) {
        // Replaces meter with sm and re-arms firstUpdateFlag, so the next checked-change that
        // matches sm.isEnabled() is taken as the view catching up rather than a user toggle.
        Log.v(TAG, "setSmartMeterDetail sm = " + sm);
        meter = sm;
        firstUpdateFlag = true;
        obsSn.set(sm.getSn());
        // A null or empty IP is shown as "--".
        if (TextUtils.isEmpty(sm.getIp())) {
            obsIp.set("--");
        } else {
            obsIp.set(sm.getIp());
        }
        ipTv.setTextColor(activity.getResources().getColor(R.color.colorBlackTxt));
        title.set(sm.getResourceName());
        obsEnabled.set(sm.isEnabled());
        if (sm.isOnline()) {
            obsIsOnLine.set(true);
            contentStatusTv.setTextColor(activity.getResources().getColor(R.color.colorOnlineTxt));

        } else {
            obsIsOnLine.set(false);
            contentStatusTv.setTextColor(activity.getResources().getColor(R.color.colorHighTxt));
        }
        // Status 2 shows the error icon with the high-energy text, 1 shows the warn icon with the
        // offline text, and any other value hides the badge.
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
        obsReadInterval.set(Parser.parseReadInterval(activity, sm.getReadInterval()));
        obsOffLine.set(Parser.parseOnOffLine(activity, sm.isOnline()));

        obsValue.set(sm.getValue());
        Log.v(TAG, "setSmartMeterDetail: " + obsValue.get());
        setSignal(sm.getSignalValue());
        value1.set(sm.getValue());
        value2.set(sm.getValue2());
        value3.set(sm.getValue3());

        ArrayList<String> installPhotoUrl = sm.getInstallPhotoUrl();
        // A null or empty URL list hides the image area; otherwise the photos are loaded.
        if (installPhotoUrl != null && installPhotoUrl.size() != 0) {
            obsShowImage.set(true);
            loadInstallPhoto(installPhotoUrl);
        } else {
            obsShowImage.set(false);
        }
        // Each stored range value becomes an index into hall_range_strs; an index of 1, for
        // example, shows the array's second label.
        final int hallRange1Index = Utils.transformValueToIndex(sm.getHallRange());
        final int hallRange2Index = Utils.transformValueToIndex(sm.getHallRange2());
        final int hallRange3Index = Utils.transformValueToIndex(sm.getHallRange3());
        String[] hallRangeStrs = activity.getResources().getStringArray(R.array.hall_range_strs);
        hallRange1.set(hallRangeStrs[hallRange1Index]);
        hallRange2.set(hallRangeStrs[hallRange2Index]);
        hallRange3.set(hallRangeStrs[hallRange3Index]);
    }

    private void skipToZhiLiuMoKuaiEditActivity() {
        // Passes the serial, the whole record, launch mode true and the device id to the edit
        // screen.
        Intent intent = new Intent(activity, ZhiLiuMoKuaiEditActivity.class);
        intent.putExtra("key_smart_meter_sn", meter.getSn());
        intent.putExtra("key_smart_meter", meter);
        intent.putExtra("key_launch_mode", true);
        intent.putExtra("key_device_id", meter.getDeviceId());
        // REQUEST_CODE_EDIT_SMART_METER identifies this edit in the activity's result callback.
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_EDIT_SMART_METER);
    }

    public View.OnClickListener getClickEditBtn() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToZhiLiuMoKuaiEditActivity();
            }
        };
    }

    public CompoundButton.OnCheckedChangeListener getCheckSwitchBtn() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // On the first change after a load, a value equal to meter.isEnabled() is the
                // binding echoing the loaded state: it is consumed and the flag cleared. For
                // example, a record loaded as enabled sets the switch to true and is swallowed; a
                // later user toggle to false reaches switchMeter.
                if (firstUpdateFlag) {
                    if (isChecked == meter.isEnabled()) {
                        // 不用走下面流程
                        firstUpdateFlag = false;
                        return;
                    }
                }
                switchMeter(buttonView, isChecked);
            }
        };
    }

    @Override
    public View.OnClickListener getClickPhoto() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remote URLs take precedence over the local path; if neither exists the click
                // does nothing. The same extra key carries a list in one branch and a single
                // string in the other.
                if (meter.getInstallPhotoUrl() != null && meter.getInstallPhotoUrl().size() > 0) {
                    Intent intent = new Intent(activity, ViewInstallPictureActivity.class);
                    intent.putStringArrayListExtra("key_install_photo_url", meter.getInstallPhotoUrl());
                    activity.startActivity(intent);
                } else if (!TextUtils.isEmpty(locImgPath)) {
                    Intent intent = new Intent(activity, ViewInstallPictureActivity.class);
                    intent.putExtra("key_install_photo_url", locImgPath);
                    activity.startActivity(intent);
                }
            }
        };
    }

    @Override
    public void setPhotoView(ImageView photoView) {
        this.photoView = photoView;
    }

    public SmartMeterDetail getSmartMeter() {
        return meter;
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
    public GetUploadFileUseCase getGetUploadFileUseCase() {
        // Created on first request and reused; deinitViewModel drops it, so the next call builds a
        // new one.
        if (getUploadFileUseCase == null) {
            getUploadFileUseCase = new GetUploadFileUseCase(activity);
        }
        return getUploadFileUseCase;
    }

    @Override
    public void deinitViewModel() {
        if (getSmartMeterDetail != null) {
            getSmartMeterDetail.unsubscribe();
            getSmartMeterDetail = null;
        }
        if (switchUseCase != null) {
            switchUseCase.unsubscribe();
            switchUseCase = null;
        }
        if (getUploadFileUseCase != null) {
            getUploadFileUseCase.unsubscribe();
            getUploadFileUseCase = null;
        }
    }

    @Override
    public String getLocImgPath() {
        return locImgPath;
    }

    @Override
    public void setLocImgPath(String locImgPath) {
        this.locImgPath = locImgPath;
    }

}
