/*
 * Gson model pairing a place name and its coordinates with the number of devices there; a missing
 * count reads as 0.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 某地点和该地点对应的设备数量
 */

public class MeterCountEntity {
    @SerializedName("placeName")
    public String placeName;
    @SerializedName("meterCount")
    public int meterCount;
    @SerializedName("latitude")
    public double lat;
    @SerializedName("longitude")
    public double lng;
}
