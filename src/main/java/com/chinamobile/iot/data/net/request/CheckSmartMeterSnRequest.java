package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 安装前校验表号. Used for smart meters and for ZhiLiu modules, on different paths.
 */
public class CheckSmartMeterSnRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}
