/*
 * Gson model of the province, city and district a place belongs to, with the district read from
 * the JSON key area; display joins the three names.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 仪表及资源点的省市区详细信息
 */

public class AreaEntity {

    @SerializedName("province")
    public ProvinceEntity province;
    @SerializedName("city")
    public CityEntity city;
    @SerializedName("area")
    public DistrictEntity district;

    @Override
    public String toString() {
        return "AreaEntity{" +
                "province=" + province +
                ", city=" + city +
                ", district=" + district +
                '}';
    }

    /**
     * Joins the names with no separator. All three parts must be set, since a null part throws
     * NullPointerException, and a null name shows up as the text null.
     */
    public String display() {
        return province.name + city.name + district.name;
    }
}
