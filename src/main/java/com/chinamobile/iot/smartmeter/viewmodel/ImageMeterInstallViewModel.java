/*
 * Collects the fields for installing a new image meter. The constructor starts with the first
 * meter-type label, device property 4 and meter type 2. Setters, text watchers and a meter-type
 * picker write values into the shared meter object, and setSmartMeter refills every field from an
 * existing record. installMeter sets the loading message before delegating to the base class.
 * checkParams requires an SN of at least six characters before the base checks run.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.CheckDeviceNumUseCase;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;

import java.util.ArrayList;

public class ImageMeterInstallViewModel extends BaseMeterInstallViewModel {
    public ObservableField<String> deviceNum = new ObservableField<>();
    public ObservableField<String> meterType = new ObservableField<>();
    private static final String TAG = "IMInstallVM";
    private int meterTypeIndex = 0;
    private boolean imageEnable = false;
    private boolean snEnable = false;
    private String meterTypeStr;
    private CheckDeviceNumUseCase checkDeviceNumUseCase;
    private String loadingDialogMessage;
    public ImageMeterInstallViewModel(Activity activity) {
        this(activity, false);
    }

    public ImageMeterInstallViewModel(Activity activity, boolean usbModem) {
        super(activity);
        // Index 0 gives the first label, which matches property 4 under the index-plus-4 mapping
        // used by setMeterType.
        meterTypeStr = activity.getResources().getStringArray(R.array.meter_types)[meterTypeIndex];
        meterType.set(meterTypeStr);
        meter.setDeviceProperty(4);
        meter.setMeterType(2);
    }

    @Override
    protected String getLoadingDialogMsg() {
        return getLoadingDialogMessage();
    }

    @Override
    public void setSmartMeter(SmartMeterDetail info) {
        // Replaces the meter object, so later setters and watchers write into info.
        meter = info;
        sn.set(info.getSn());
        setRate(info.getRate());
        resourceName.set(info.getResourceName());
        deviceNum.set(info.getiMeterNum());
        setGpsLoc(info.getLongitude(), info.getLatitude());
        address.set(info.getInstallAddress());
        String[] meterTypes = activity.getResources().getStringArray(R.array.meter_types);
        // The label's index is the property less 4, the inverse of setMeterType.
        meterType.set(meterTypes[info.getDeviceProperty() - 4]);
    }

    @Override
    public void deinitViewModel() {
        if (checkDeviceNumUseCase != null) {
            checkDeviceNumUseCase.unsubscribe();
        }
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    public void setSn(String sn) {
        this.sn.set(sn);
        meter.setSn(sn);
        // OK is enabled only when the SN is non-empty and imageEnable is also true.
        snEnable = !TextUtils.isEmpty(sn);
        okEnabledObs.set(snEnable && imageEnable);
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum.set(deviceNum);
        meter.setiMeterNum(deviceNum);
    }

    public View.OnClickListener getClickMeterType() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] meterTypes = activity.getResources().getStringArray(R.array.meter_types);
                // Stays -1 when the shown label is not in the array; the picker then preselects
                // item 0.
                int checkedItem = -1;
                for (int i = 0; i < meterTypes.length; i++) {
                    if (meterTypes[i].equals(meterType.get())) {
                        checkedItem = i;
                        break;
                    }
                }
                meterTypeIndex = checkedItem == -1 ? 0 : checkedItem;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.install_pick_meter_type)
                        .setSingleChoiceItems(meterTypes, meterTypeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setMeterType(which);
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        };
    }

    /**
     * Turns a picker index into its label and device property; for example, which = 1 gives
     * property 5.
     */
    private void setMeterType(int which) {
        meterTypeIndex = which;
        String[] meterTypes = activity.getResources().getStringArray(R.array.meter_types);
        meterType.set(meterTypes[which]);
        meter.setDeviceProperty(which + 4);
    }

    @Override
    protected boolean checkParams() {
        // A null SN, or one shorter than six characters such as "12345", is rejected before any
        // base check.
        if (meter.getSn() == null || meter.getSn().length() < 6) {
            Toast.makeText(activity, R.string.err_msg_sn_too_sort, Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.checkParams();
    }

    @Override
    public void installMeter(SmartMeterDetail resourceParam, ArrayList<String> imagePaths) {
        // Set before the base call so getLoadingDialogMsg returns this text when the dialog opens;
        // until this runs, the message is null.
        setLoadingDialogMessage(R.string.sm_submit_to_server);
        super.installMeter(resourceParam, imagePaths);
    }

    public TextWatcher getDeviceSnTextWatcher() {
        return new TextWatcher() {
            // The first callback is taken as the initial fill and does not change the OK state.
            private boolean firstFlag = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                // Writes the trimmed text through setiMeterNum, the same field that setDeviceNum
                // updates.
                meter.setiMeterNum(str);
                if (firstFlag) {
                    firstFlag = false;
                    return;
                }

                // Any edit after the first callback turns OK off.
                okEnabledObs.set(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public TextWatcher getSnTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike setSn, this watcher updates only the meter; the sn observable and the OK
                // state are left unchanged.
                String str = s.toString().trim();
                meter.setSn(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    public CheckDeviceNumUseCase getCheckDeviceNumUseCase()
    {
        // Created on first request; deinitViewModel unsubscribes it only if it was created.
        if(checkDeviceNumUseCase == null)
        {
            checkDeviceNumUseCase = new CheckDeviceNumUseCase(activity);
        }
        return checkDeviceNumUseCase;
    }

    public String getLoadingDialogMessage() {
        return loadingDialogMessage;
    }

    public void setLoadingDialogMessage(int id) {
        // Resolves the text at once through the activity, storing the string rather than the
        // resource id.
        this.loadingDialogMessage = activity.getString(id);
    }
}
