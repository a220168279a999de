/*
 * Request body for adding an image meter. It extends the smart-meter add request with the image
 * meter number and a device property, which Gson sends as "imeterNum" and "deviceProperty".
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class AddImageMeterRequest extends AddSmartMeterRequest {
    @SerializedName("imeterNum")
    private String iMeterNum;
    @SerializedName("deviceProperty")
    private int deviceProperty;

    {
        // Instance initializers run after the superclass constructor, so each new request starts
        // with device type "2" whatever that constructor set.
        setDeviceType("2");
    }

    public void setiMeterNum(String iMeterNum) {
        this.iMeterNum = iMeterNum;
    }

    public String getiMeterNum() {
        return iMeterNum;
    }

    public int getDeviceProperty() {
        return deviceProperty;
    }

    public void setDeviceProperty(int deviceProperty) {
        this.deviceProperty = deviceProperty;
    }
}
