/*
 * Gson model of a resource spot. Its id, name, code and address are public. Its type, coordinates,
 * managing and actual places and life-cycle status are private and surface only through toString.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 资源点 站点
 */

public class ResPortEntity {
    @SerializedName("resourceSpotId")
    public String id;
    @SerializedName("resourceSpotName")
    public String name;
    @SerializedName("resourceSpotCode")
    public String code;
    @SerializedName("resourceSpotAddress")
    public String address;
    @SerializedName("resourceSpotType")
    private String type;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    /**
     * managerArea and managerCity keep the managing district and city, while realArea and realCity
     * keep the physical ones.
     */
    @SerializedName("managerArea")
    private String managerArea;
    @SerializedName("managerCity")
    private String managerCity;
    @SerializedName("realArea")
    private String realDistrict;
    @SerializedName("realCity")
    private String realCity;
    /**
     * The key is matched exactly as lifCycleStatus, so changing its spelling would stop the value
     * being read.
     */
    @SerializedName("lifCycleStatus")
    private String lifeCycleStatus;

    @Override
    public String toString() {
        return "ResPortEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", lifeCycleStatus='" + lifeCycleStatus + '\'' +
                ", managerArea='" + managerArea + '\'' +
                ", managerCity='" + managerCity + '\'' +
                ", realDistrict='" + realDistrict + '\'' +
                ", realCity='" + realCity + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
