package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 区县
 */

public class DistrictEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * The "parent" key carries the city id, the same value the local table stores as city_id.
     */
    @SerializedName("parent")
    public String parentId;
    /**
     * GPS of the district, -1.0 when unknown, as in CityEntity.
     */
    public double lat = -1.0, lng = -1.0;

    @Override
    public String toString() {
        return "DistrictEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
