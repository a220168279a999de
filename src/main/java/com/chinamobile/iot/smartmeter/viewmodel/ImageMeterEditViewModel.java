/*
 * Edits an existing image meter. setMeter fills the bound fields from a SmartMeterDetail. The text
 * watchers and the meter-type picker then write changes back into that same meter object and
 * enable the OK button. Device property values equal the meter-type array index plus 4, and the
 * loader and picker translate in opposite directions. Each watcher skips its first callback as the
 * initial fill, so only later edits count as modifications. checkParams adds an empty-SN check
 * once the SN was edited, then defers to the base checks.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;

public class ImageMeterEditViewModel extends EditMeterOperationViewModel {
    public ObservableField<String> deviceNumObs = new ObservableField<>();
    //设备型号类型
    public ObservableField<String> meterTypeObs = new ObservableField<>();
    /**
     * Loaded during construction, after the base constructor has stored activity.
     */
    protected final String[] meterTypeStrs = activity.getResources().getStringArray(R.array.meter_types);
    private static final String TAG = "ImageMeterEditViewModel";
    private boolean isDeviceNumModified;
    private boolean isSnModified;
    private boolean isMeterTypeModified;
    public ImageMeterEditViewModel(Activity activity) {
        super(activity);
    }

    public View.OnClickListener getClickMeterType()
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's current label decides which item is preselected; if no label matches,
                // meterTypeIndex keeps its previous value.
                String meterType = ((TextView)v).getText().toString().trim();
                for(int i = 0; i < meterTypeStrs.length; i++)
                {
                    if(meterTypeStrs[i].equals(meterType))
                    {
                        meterTypeIndex = i;
                        break;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.install_pick_meter_type).setSingleChoiceItems(R.array.meter_types, meterTypeIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                meterTypeIndex = which;
                                // The chosen index and its label go through the two-argument
                                // overload, which records the change as a user edit.
                                setMeterTypeValue(which, meterTypeStrs[which]);
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        };
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_submit_to_server);
    }

    /**
     * Maps a stored device property to its label: property 4 shows meterTypeStrs[0], property 6
     * shows meterTypeStrs[2]. Unlike the overload below, it neither marks the type modified nor
     * enables OK, because it runs while a meter is being loaded.
     */
    protected void setMeterTypeValue(int type)
    {
        meterTypeIndex = type;
        meterTypeObs.set(meterTypeStrs[type-4]);

    }
    /**
     * Picker path: stores the label, enables OK and writes index plus 4 back as the device
     * property; for example, index 2 becomes property 6.
     */
    protected void setMeterTypeValue(int meterTypeIndex,String meterType)
    {
        this.meterTypeIndex = meterTypeIndex;
        meterTypeObs.set(meterType);
        isMeterTypeModified = true;
        okEnabledObs.set(true);
        meter.setDeviceProperty(meterTypeIndex + 4);

    }


    @Override
    public void setMeter(SmartMeterDetail meterInfo) {
        // The same object is later updated by the watchers and the picker, so edits land directly
        // in meterInfo.
        meter = meterInfo;
        meterEnable = meterInfo.isEnabled();
        deviceNumObs.set(meterInfo.getiMeterNum());
        sn.set(meterInfo.getSn());
        setRate(meterInfo.getRate());
        // Uses the one-argument mapping so that loading a meter does not count as a modification.
        setMeterTypeValue(meterInfo.getDeviceProperty());
        resourceName.set(meterInfo.getResourceName());
        setGpsLoc(meterInfo.getLongitude(), meterInfo.getLatitude());
        address.set(meterInfo.getInstallAddress());
        setDetailAdress(address.get());


    }

    @Override
    public boolean checkParams() {
        // An empty SN is rejected only after the user edited it; meter.getSn() holds the trimmed
        // text written by the SN watcher. An SN that was never edited passes straight to the base
        // checks.
        if (isSnModified && meter.getSn().trim().length() == 0) {
            Toast.makeText(activity, R.string.err_msg_sn_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.checkParams();
    }

    @Override
    public void deinitViewModel() {

    }
    public TextWatcher getDeviceNumTextWatcher() {
        return new TextWatcher() {
            // The first onTextChanged after the watcher is attached is taken as the fill from
            // setMeter and is not counted as an edit.
            private boolean firstFlag = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                // Copied before the flag check so the meter always holds the current trimmed text,
                // including on the first callback.
                meter.setiMeterNum(str);
                if (firstFlag) {
                    firstFlag = false;
                    return;
                }
                isDeviceNumModified = true;
                okEnabledObs.set(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    public TextWatcher getSnTextWatcher() {
        return new TextWatcher() {
            private boolean firstFlag = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString().trim();
                // Same pattern as the device-number watcher: the value is always stored, but the
                // first callback is not counted as an edit.
                meter.setSn(str);
                if (firstFlag) {
                    firstFlag = false;
                    return;
                }
                // This flag is what switches on the empty-SN check in checkParams.
                isSnModified = true;
                okEnabledObs.set(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

}
