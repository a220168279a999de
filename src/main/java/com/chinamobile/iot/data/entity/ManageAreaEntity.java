/*
 * Gson model of a managed province, city and district, with the district read from the JSON key
 * area. It has the same shape as AreaEntity but no display method.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 管理城市/区的实体
 */

public class ManageAreaEntity {

    @SerializedName("province")
    public ProvinceEntity province;
    @SerializedName("city")
    public CityEntity city;
    @SerializedName("area")
    public DistrictEntity district;

    @Override
    public String toString() {
        return "ManageAreaEntity{" +
                "province=" + province +
                ", city=" + city +
                ", district=" + district +
                '}';
    }
}
