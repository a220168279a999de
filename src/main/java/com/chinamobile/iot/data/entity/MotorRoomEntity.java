/*
 * Gson model of a room record with its identity, type, property fields, address and coordinates.
 * Every field is a public String, and the managing place and the physical place come from separate
 * keys.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 机房
 * PS:物理地址和所属地址分开包装
 */
public class MotorRoomEntity {

    @SerializedName("roomId")
    public String id;
    @SerializedName("roomName")
    public String name;
    @SerializedName("roomCode")
    public String code;
    @SerializedName("roomType")
    public String type;
    @SerializedName("propertyRights")
    public String propertyRights;
    /**
     * managerArea and managerCity hold the managing district and city.
     */
    @SerializedName("managerArea")
    public String managerDistrict;
    @SerializedName("managerCity")
    public String managerCity;
    /**
     * Coordinates arrive as strings here, unlike the double fields in HotPortEntity and
     * ResPortEntity. They stay null when the keys are absent and must be parsed before any numeric
     * use.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("roomAddress")
    public String address;
    @SerializedName("roomProperty")
    public String property;
    /**
     * realArea fills district and realCity fills cityId, giving the physical location.
     */
    @SerializedName("realArea")
    public String district;
    @SerializedName("realCity")
    public String cityId;
    @SerializedName("shareProperty")
    public String shareProperty;

    @Override
    public String toString() {
        return "MotorRoomEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", managerDistrict='" + managerDistrict + '\'' +
                ", managerCity='" + managerCity + '\'' +
                ", propertyRights='" + propertyRights + '\'' +
                ", cityId='" + cityId + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", property='" + property + '\'' +
                ", type=" + type +
                ", shareProperty='" + shareProperty + '\'' +
                '}';
    }
}
