/*
 * Represents one node of an organisation tree: its id and name, its parent's id and name, its
 * area, province and city ids, its child nodes and a checked flag. Nodes link downward only
 * through children, while the parent is referred to by id and name rather than by object. area,
 * provinceId and cityId have setters but no getters in this class, so they are read back only
 * through toString.
 */
package com.chinamobile.iot.domain.model;

import java.util.ArrayList;

/**
 * One node of the organisation tree. children stays null for a leaf; nodeChecked is selection
 * state kept by the lists.
 */
public class OrganizationInfo {

    private String id;
    private String orgName;
    private String parentId;
    private String parentName;
    private String area;
    private String provinceId;
    private String cityId;
    /**
     * Holds the child nodes. It stays null until setChildren runs, so code walking the tree must
     * treat null as having no children.
     */
    private ArrayList<OrganizationInfo> children;
    private boolean nodeChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this node's
     * children directly.
     */
    public ArrayList<OrganizationInfo> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<OrganizationInfo> children) {
        this.children = children;
    }

    public boolean isNodeChecked() {
        return nodeChecked;
    }

    public void setNodeChecked(boolean nodeChecked) {
        this.nodeChecked = nodeChecked;
    }

    @Override
    public String toString() {
        // children prints by calling each child's toString in turn, so the text covers the whole
        // subtree below this node and grows with its depth and size.
        return "OrganizationInfo{" +
                "id='" + id + '\'' +
                ", orgName='" + orgName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentName='" + parentName + '\'' +
                ", area='" + area + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", children=" + children +
                ", nodeChecked=" + nodeChecked +
                '}';
    }
}
