/*
 * Gson model of a meter with fewer fields than SmartMeterDetailEntity: its number, device type,
 * spot name, status, coordinates, address, reading interval and latest reading.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 仪表实体
 */

public class SmartMeterEntity {
    @SerializedName("deviceType")
    public int deviceType;

    @SerializedName("meterNum")
    public String sn;
    @SerializedName("resourceSpotName")
    public String resourceName;
    /**
     * workStatus fills onOffStatus, and meterReadingFlag below fills highEnergyFlag.
     */
    @SerializedName("workStatus")
    public int onOffStatus;
    /**
     * Coordinates are floats here but doubles in SmartMeterDetailEntity. A latitude of 39.9123456
     * therefore keeps only about five decimal places.
     */
    @SerializedName("latitude")
    public float latitude;
    @SerializedName("longitude")
    public float longitude;
    /**
     * The address comes from the JSON key install.
     */
    @SerializedName("install")
    public String address;
    @SerializedName("readingInterval")
    public int readingInterval;
    @SerializedName("meterReading")
    public String readValue;
    @SerializedName("meterReadingFlag")
    public int highEnergyFlag;
}
