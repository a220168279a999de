/*
 * Carries the query for one page of a meter's daily consumption. The caller sets the meter number,
 * device type, page and date bounds, and Gson writes each under its key. A String left null is
 * omitted from the body, but the two int fields are sent even when never set, as 0.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 日电量列表. Shares its path with GetNowPowerRequest and uses the same keys; the date strings are
 * passed through as given.
 */
public class GetDayElectricQuantifyListRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String meterSn;
    /**
     * Unlike the String deviceType in GetWarnListRequest, this is an int, so it cannot be left out
     * of the body.
     */
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("installDate")
    private String installDate;
    @SerializedName("enableStopTime")
    private String enableStopTime;

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public void setEnableStopTime(String enableStopTime) {
        this.enableStopTime = enableStopTime;
    }

    /**
     * Lists every field but, unlike the install and site requests, appends nothing from the
     * superclass.
     */
    @Override
    public String toString() {
        return "GetDayElectricQuantifyListRequest{" +
                "meterSn='" + meterSn + '\'' +
                ", deviceType=" + deviceType +
                ", currentPage=" + currentPage +
                ", createDate='" + createDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", installDate='" + installDate + '\'' +
                ", enableStopTime='" + enableStopTime + '\'' +
                '}';
    }
}
