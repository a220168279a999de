/*
 * Names one meter by its number and device type. An unset deviceType is sent as 0, the smart-meter
 * code in CheckMeterTypeResponse.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 单个仪表详情
 */
public class GetSmartMeterDetailRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String sn;
    @SerializedName("deviceType")
    private int deviceType;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
