/*
 * Gson model of a resource spot type with its id, name, creator, creation time, remarks and an
 * allowModify flag that reads 0 when missing.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 资源点类型
 */

public class SportTypeEntity {
    @SerializedName("spotTypeId")
    public int spotTypeId;
    @SerializedName("spotTypeName")
    public String spotTypeName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("createUser")
    public String createUser;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("allowModify")
    public int allowModify;
}
