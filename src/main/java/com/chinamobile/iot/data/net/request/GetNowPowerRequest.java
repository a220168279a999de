/*
 * Request body for fetching power data of one meter. It carries a page number and size plus the
 * meter number and several time and date filters, all set through plain accessors with no checks.
 * Every field starts unset, so the ints are 0 and the Strings null until a caller sets them.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class GetNowPowerRequest extends ApiRequest {
    @SerializedName("currentPage")
    private int currentPage;
    /**
     * Has no default, unlike the manual-meter requests that default to 10, so a caller that never
     * sets it sends 0 items per page.
     */
    @SerializedName("itemsPerPage")
    private int itemsPerPage;
    @SerializedName("meterNum")
    private String meterNum;

    @SerializedName("times")
    private String times;
    /**
     * This int flag defaults to 0, and no constants for its values are defined here.
     */
    @SerializedName("dayFreezeOrAll")
    private int dayFreezeOrAll;
    @SerializedName("createDate")
    private String createDate;

    /**
     * startTime, endTime, installDate and enableStopTime are raw Strings; their order and format
     * are not checked here.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("installDate")
    private String installDate;
    @SerializedName("enableStopTime")
    private String enableStopTime;
    /**
     * This is a String here, while GetManualListRequest sends its device type as an int.
     */
    @SerializedName("deviceType")
    private String deviceType;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getDayFreezeOrAll() {
        return dayFreezeOrAll;
    }

    public void setDayFreezeOrAll(int dayFreezeOrAll) {
        this.dayFreezeOrAll = dayFreezeOrAll;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getEnableStopTime() {
        return enableStopTime;
    }

    public void setEnableStopTime(String enableStopTime) {
        this.enableStopTime = enableStopTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Covers every declared field except deviceType, and none of the inherited user or region ids,
     * so those do not appear in logs.
     */
    @Override
    public String toString() {
        return "GetNowPowerRequest{" +
                "currentPage=" + currentPage +
                ", itemsPerPage=" + itemsPerPage +
                ", meterNum='" + meterNum + '\'' +
                ", times='" + times + '\'' +
                ", dayFreezeOrAll=" + dayFreezeOrAll +
                ", createDate='" + createDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", installDate='" + installDate + '\'' +
                ", enableStopTime='" + enableStopTime + '\'' +
                '}';
    }
}
