/*
 * Gson model of a city that can also be filled by hand through its setters. lat and lng stay at
 * -1.0 until setBaiduLoc or Gson gives them a value.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 城市
 */

public class CityEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("parent")
    public String parentId;
    /**
     * Private, so once set by Gson or setProvinceInfo it is read only by toString.
     */
    @SerializedName("province")
    private String provinceName;
    /**
     * 是否是省会
     */
    public boolean isCapital;
    /**
     * 保存当前城市GPS信息,均默认为-1.0
     */
    public double lat = -1.0, lng = -1.0;

    /**
     * Sets the parent province id and name together; a null argument overwrites the stored value.
     */
    public void setProvinceInfo(String parentId, String provinceName) {
        this.parentId = parentId;
        this.provinceName = provinceName;
    }

    public void setCity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setBaiduLoc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * setProvinceCity and provinceCity write and read the same public isCapital field, so either
     * path sees the other's change.
     */
    public void setProvinceCity(boolean isCapital) {
        this.isCapital = isCapital;
    }

    public boolean provinceCity() {
        return isCapital;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", isCapital=" + isCapital +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
