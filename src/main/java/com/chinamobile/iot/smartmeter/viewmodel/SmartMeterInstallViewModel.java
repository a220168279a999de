/*
 * Builds a new meter record for installation. The constructor seeds the read interval from the
 * inherited default index, and setAccountInfo copies the user's region. setSn,
 * setReadIntervalIndex and setSmartMeter keep the observable form fields and the meter object in
 * step. getSmartMeterDetail hands that same object to callers.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Parser;

/**
 * 安装新表页面ViewModel
 */
public class SmartMeterInstallViewModel extends BaseMeterInstallViewModel {
    private static final String TAG = "SMInstallVM";
    private boolean imageEnable = false;

    public SmartMeterInstallViewModel(Activity activity) {
        this(activity, false);
    }

    public SmartMeterInstallViewModel(Activity activity, boolean imageEnable) {
        super(activity);
        // Label and meter value both come from the inherited defaults, so the form and the record
        // start with the same interval.
        readInterval.set(readIntervalStrs[readIntervalIndex]);
        meter.setReadInterval(readIntervalValue);
    }

    public SmartMeterDetail getSmartMeterDetail(){
        return meter;
    }

    public void setAccountInfo(AccountInfo info) {
        meter.setProvinceId(info.getProvinceId());
        // The province id is always copied. City and district are copied only when their ids are
        // non-empty, so otherwise the meter keeps whatever values it already had.
        if (!TextUtils.isEmpty(info.getCityId())) {
            meter.setCity(info.getManagedCity());
            meter.setCityId(info.getCityId());
        }
        if (!TextUtils.isEmpty(info.getDistrictId())) {
            meter.setDistrict(info.getManagedDistrict());
            meter.setDistrictId(info.getDistrictId());
        }
    }

    public void setSn(String sn) {
        this.sn.set(sn);
        meter.setSn(sn);
        // The OK button's enabled state is taken from the imageEnable field, not from the serial
        // number that was just set.
        okEnabledObs.set(imageEnable);
    }

    @Override
    public void setReadIntervalIndex(int readIntervalIndex) {
        this.readIntervalIndex = readIntervalIndex;
        // The index must lie within both readIntervalValues and readIntervalStrs. The stored
        // index, the value, the meter and the label are all updated from it together.
        readIntervalValue = readIntervalValues[readIntervalIndex];
        meter.setReadInterval(readIntervalValue);
        readInterval.set(readIntervalStrs[readIntervalIndex]);
    }

    @Override
    public void setSmartMeter(SmartMeterDetail sm) {
        // Replaces the meter wholesale, so values set earlier through setAccountInfo or setSn are
        // lost unless the new object carries them.
        meter = sm;
        Log.v(TAG, "setSmartMeter aa sm = " + sm);
        sn.set(sm.getSn());
        setRate(sm.getRate());
        resourceName.set(sm.getResourceName());
        setGpsLoc(meter.getLongitude(), meter.getLatitude());
        address.set(sm.getInstallAddress());
        readInterval.set(Parser.parseReadInterval(activity, sm.getReadInterval()));
    }

    @Override
    public void deinitViewModel() {

    }


    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.sm_submit_to_server);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }
}
