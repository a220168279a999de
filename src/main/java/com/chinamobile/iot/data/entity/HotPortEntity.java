/*
 * Gson model of a heat station. Its id, name, code and address are public. Its coordinates and its
 * managing and actual city and district are private and reach other code only through toString.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 热力站口
 */

public class HotPortEntity {
    @SerializedName("hotId")
    public String id;
    @SerializedName("hotName")
    public String name;
    @SerializedName("hotCode")
    public String code;
    @SerializedName("hotAddress")
    public String address;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    /**
     * managerArea and managerCity describe the managing place, while realArea and realCity
     * describe the actual one; each comes from its own key.
     */
    @SerializedName("managerArea")
    private String district;
    @SerializedName("managerCity")
    private String city;
    @SerializedName("realArea")
    private String realDistrict;
    @SerializedName("realCity")
    private String realCity;

    @Override
    public String toString() {
        return "HotPortEntity{" +
                "address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", district='" + district + '\'' +
                ", city='" + city + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", realDistrict='" + realDistrict + '\'' +
                ", realCity='" + realCity + '\'' +
                '}';
    }
}
