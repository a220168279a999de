/*
 * Request body for a page of readings of one manual meter, filtered by creation, install and
 * start/end time Strings. It has setters only and sends device type 1 with a page size of 10
 * unless that size is changed.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class GetManualMeterReadingRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String meterNum;

    @SerializedName("currentPage")
    private int currentPage;

    /**
     * Defaults to 10 but, unlike the installed-list request, can be overridden through
     * setItemsPerPage.
     */
    @SerializedName("itemsPerPage")
    private int itemsPerPage = 10;

    @SerializedName("createDate")
    private String createDate;
    /**
     * The time filters are sent as given, with no format or start-before-end check, and unset ones
     * stay null.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;

    @SerializedName("installDate")
    private String installDate;

    /**
     * This has no setter, so every request sends device type 1.
     */
    @SerializedName("deviceType")
    private int deviceType = 1;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    /**
     * Leaves out deviceType and the inherited ids.
     */
    @Override
    public String toString() {
        return "GetManualMeterReadingRequest{" +
                "createDate='" + createDate + '\'' +
                ", currentPage=" + currentPage +
                ", itemsPerPage=" + itemsPerPage +
                ", meterNum='" + meterNum + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", installDate='" + installDate + '\'' +
                '}';
    }
}
