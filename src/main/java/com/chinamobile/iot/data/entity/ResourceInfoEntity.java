/*
 * Gson model of a spot's details: name, address, type, area, owning organisation, its meter
 * numbers and daily electricity use.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 站点信息
 */

public class ResourceInfoEntity {
    @SerializedName("spotAddress")
    public String address;
    @SerializedName("spotName")
    public String name;
    /**
     * Holds two identifiers: resId takes the numeric id key, while id takes the string spotId key.
     */
    @SerializedName("id")
    public int resId;
    @SerializedName("spotTypeName")
    public String spotTypeName;
    @SerializedName("spotId")
    public String id;
    @SerializedName("spotTypeId")
    public int type;
    @SerializedName("thirdPartyCode")
    public String thirdPartCode;
    @SerializedName("area")
    public AreaEntity area;
    @SerializedName("spotProperty")
    public int shareProperty;
    @SerializedName("allowModify")
    public int canModified;
    @SerializedName("useElectricityDay")
    public String useElectricityDay;
    @SerializedName("useElectricityDayTotal")
    public String useElectricityDayTotal;
    /**
     * Each element carries one meter number; the list is null when the key is missing.
     */
    @SerializedName("meterNums")
    public List<MeterNumEntity> meterSnList;
    @SerializedName("meterCount")
    public int meterCount;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("orgId")
    public int orgId;
    /**
     * Has no annotation, so Gson fills it from a key named price if one is present; otherwise it
     * stays 0.
     */
    public float price;
}
