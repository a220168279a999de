package com.chinamobile.iot.data.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * 查询表号对应的仪表类型. deviceType is 0 for a smart meter, 2 for an image meter and 3 for a
 * ZhiLiu module; it reads 0 when the key is missing.
 */
public class CheckMeterTypeResponse extends ApiResponse {

    @SerializedName("deviceType")
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "CheckMeterTypeResponse{" +
                "deviceType=" + deviceType +
                '}';
    }
}
