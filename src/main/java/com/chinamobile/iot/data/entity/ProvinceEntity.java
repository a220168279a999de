package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 省份
 */

public class ProvinceEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * The "parent" key carries the country id.
     */
    @SerializedName("parent")
    public String parentId;
    /**
     * GPS of the province, -1.0 when unknown, as in CityEntity.
     */
    public double lat = -1.0, lng = -1.0;

    @Override
    public String toString() {
        return "ProvinceEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
