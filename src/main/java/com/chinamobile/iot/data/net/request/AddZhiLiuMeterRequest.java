/*
 * Request body for adding a ZhiLiu meter. It extends the smart-meter add request with three int
 * hall ranges, sent as "hallRange", "hallRange2" and "hallRange3", each 0 until set.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class AddZhiLiuMeterRequest extends AddSmartMeterRequest {
    @SerializedName("hallRange")
    private int hallRange;
    @SerializedName("hallRange2")
    private int hallRange2;
    @SerializedName("hallRange3")
    private int hallRange3;

    {
        // This runs after the superclass constructor, so each new instance starts as device type
        // "3".
        setDeviceType("3");
    }

    public int getHallRange() {
        return hallRange;
    }

    public void setHallRange(int hallRange) {
        this.hallRange = hallRange;
    }

    public int getHallRange2() {
        return hallRange2;
    }

    public void setHallRange2(int hallRange2) {
        this.hallRange2 = hallRange2;
    }

    public int getHallRange3() {
        return hallRange3;
    }

    public void setHallRange3(int hallRange3) {
        this.hallRange3 = hallRange3;
    }
}
