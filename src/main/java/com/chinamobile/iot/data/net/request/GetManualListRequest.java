/*
 * Request body for a page of installed manual meters. Device type and page size are fixed, while
 * the caller sets the keyword, page number, device property and organization.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 已安装手抄电表list请求input
 */

public class GetManualListRequest extends ApiRequest {
    /**
     * deviceType and itemsPerPage are final and have no setters, so every request asks for device
     * type 1 and 10 items per page.
     */
    @SerializedName("deviceType")
    private final int deviceType;
    @SerializedName("keyWord")
    private String keyWord;
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("itemsPerPage")
    private final int itemsPerPage;

    @SerializedName("deviceProperty")
    private String deviceProperty;


    @SerializedName("orgId")
    private String orgId;

    {
        deviceType = 1;
        itemsPerPage = 10;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * There is no bounds check, and the page number stays 0 if never set.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setDeviceProperty(String deviceProperty) {
        this.deviceProperty = deviceProperty;
    }

    /**
     * Includes the fixed values and the caller's filters, but not the inherited ids.
     */
    @Override
    public String toString() {
        return "GetManualListRequest{" +
                "deviceType=" + deviceType +
                ", keyWord='" + keyWord + '\'' +
                ", currentPage=" + currentPage +
                ", itemsPerPage=" + itemsPerPage +
                ", deviceProperty=" + deviceProperty +
                ", orgId=" + orgId+
                '}';
    }
}
