/*
 * Gson model of one node in an organisation tree. Each node carries ids, names and place codes,
 * and children holds nested nodes of the same type to any depth.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 组织结构
 */
public class OrgChildrenEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("orgId")
    public String orgId;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("parentName")
    public String parentName;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("area")
    public String areaId;
    @SerializedName("city")
    public String cityId;
    @SerializedName("province")
    public String proviceId;

    /**
     * Null when the JSON has no children key, so code walking the tree must check for null as well
     * as for an empty list.
     */
    @SerializedName("children")
    public List<OrgChildrenEntity> children;

    /**
     * Prints only id, orgName and children. Printing children calls each child's toString in turn,
     * so the whole subtree is printed.
     */
    @Override
    public String toString() {
        return "Org{" +
                "id='" + id + '\'' +
                ", orgName='" + orgName + '\'' +
                ", children=" + children +
                '}';
    }
}
