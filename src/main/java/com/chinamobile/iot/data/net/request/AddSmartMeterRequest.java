package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import com.chinamobile.iot.data.cache.UserMenuId;

/**
 * 安装物联电表. The keys are those the meter detail (SmartMeterDetailEntity) reads back, and the
 * region goes in the inherited province, city and district fields. The image meter and ZhiLiu
 * requests extend this one.
 *
 * Some values are set in several forms (a number, or its String.valueOf text); each form fills
 * the same field. Number fields are boxed, so a value never set is left out of the body.
 */
public class AddSmartMeterRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String sn;
    @SerializedName("rate")
    private Float rate;
    @SerializedName("address")
    private String address;
    @SerializedName("readingInterval")
    private Integer readInterval;
    @SerializedName("spotId")
    private String resourceId;
    @SerializedName("spotName")
    private String resourceName;
    @SerializedName("spotTypeId")
    private Integer resourceType;
    @SerializedName("latitude")
    private Double lat;
    @SerializedName("longitude")
    private Double lng;
    /**
     * "0" smart meter, "2" image meter, "3" ZhiLiu module.
     */
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("orgId")
    private String orgId;
    @SerializedName("loginName")
    private String loginName;
    /**
     * URLs of the uploaded install photos; null (left out) until one is added.
     */
    @SerializedName("listImg")
    List<String> imageList;

    /**
     * Transient, so it is sent only as the menuId query parameter.
     */
    private transient int menuID = UserMenuId.SMARTMETER_MENUID;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRate(String rate) {
        this.rate = Float.valueOf(rate);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReadInterval(int readInterval) {
        this.readInterval = readInterval;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = Integer.valueOf(resourceType);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLat(String lat) {
        this.lat = Double.valueOf(lat);
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLng(String lng) {
        this.lng = Double.valueOf(lng);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Appends the URLs of freshly uploaded photos to those already in the request.
     */
    public void addAllImage(List<String> images) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imageList.addAll(images);
    }

    public int getMenuID() {
        return menuID;
    }

    @Override
    public String toString() {
        return "AddSmartMeterRequest{" +
                "sn='" + sn + '\'' +
                ", rate=" + rate +
                ", address='" + address + '\'' +
                ", readInterval=" + readInterval +
                ", resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceType=" + resourceType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", deviceType='" + deviceType + '\'' +
                ", orgId='" + orgId + '\'' +
                ", imageList=" + imageList +
                ", " + super.toString() +
                '}';
    }
}
