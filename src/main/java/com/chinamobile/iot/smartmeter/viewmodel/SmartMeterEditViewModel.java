/*
 * Fills the shared edit form from an existing meter, then validates and submits it through the
 * base class. setMeter must run before checkParams, because checkParams reads the meter that
 * setMeter stores.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;

/**
 * 修改抄表操作ViewModel
 */
public class SmartMeterEditViewModel extends EditMeterOperationViewModel {

    private static final String TAG = "SMEditViewModel";

    public SmartMeterEditViewModel(Activity activity) {
        super(activity);
    }

    /**
     * Uses the given object itself as the edited meter, so later form edits land on it, and copies
     * its fields into the observable form values.
     */
    @Override
    public void setMeter(SmartMeterDetail meter) {
        Log.v(TAG, "setSmartMeterDetail sm = " + meter);
        this.meter = meter;
        isSmartMeterEnable = meter.isEnabled();
        this.meter.setSn(meter.getSn());
        this.meter.setReadInterval(meter.getReadInterval());
        sn.set(meter.getSn());
        setRate(meter.getRate());
        resourceName.set(meter.getResourceName());
        setGpsLoc(meter.getLongitude(), meter.getLatitude());
        setDetailAdress(meter.getInstallAddress());
        // Finds the position of the stored interval among the preset values. If none matches,
        // readIntervalIndex keeps its earlier value while the label still shows the parsed
        // interval.
        int readInterval = meter.getReadInterval();
        for (int i = 0; i < readIntervalValues.length; i++) {
            if (readIntervalValues[i] == readInterval) {
                readIntervalIndex = i;
                break;
            }
        }
        this.readInterval.set(Parser.parseReadInterval(activity, readInterval));
    }

    @Override
    public boolean checkParams() {
        // An interval of zero or below is rejected with a toast before any base-class check runs.
        if (meter.getReadInterval() <= 0) {
            Toast.makeText(activity, R.string.err_msg_metal_interval, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return super.checkParams();
    }

    @Override
    public void deinitViewModel() {

    }

    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_submit_to_server);
    }
}
