package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 查询表号对应的仪表类型
 */
public class CheckMeterTypeRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String meterNum;
    /**
     * Passed through as the caller gives it; sent as 0 when never set.
     */
    @SerializedName("queryType")
    private int queryType;

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
