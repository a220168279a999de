/*
 * Request body for editing an image meter. It extends the smart-meter edit request with the image
 * meter number and device property, and its initializer sets device type "2" after the superclass
 * constructor runs.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class EditImageMeterRequest extends EditSmartMeterRequest {
    @SerializedName("imeterNum")
    private String iMeterNum;
    @SerializedName("deviceProperty")
    private int deviceProperty;

    {
        setDeviceType("2");
    }

    public String getiMeterNum() {
        return iMeterNum;
    }

    public void setiMeterNum(String iMeterNum) {
        this.iMeterNum = iMeterNum;
    }

    public int getDeviceProperty() {
        return deviceProperty;
    }

    public void setDeviceProperty(int deviceProperty) {
        this.deviceProperty = deviceProperty;
    }
}
