/*
 * Request body for adding a manual meter reading. It holds the company, organization, spot, meter
 * and reading details, set through plain setters, plus the inherited user and region ids. None of
 * its own fields carry SerializedName, so Gson would use the field names as keys. The menu id
 * comes from a constant, not a field.
 */
package com.chinamobile.iot.data.net.request;

import com.chinamobile.iot.data.cache.UserMenuId;

public class AddManualMeterReadingRequest extends ApiRequest {

    /**
     * This is a primitive int, so it is 0 when never set, while the String ids here stay null.
     */
    private int companyId;
    private String orgId;
    private String spotName;
    private String spotTypeName;
    private String spotTypeId;
    private String spotId;
    /**
     * createTime, installDate and emmeterDate are plain Strings, and no format is checked or
     * applied here.
     */
    private String createTime;
    /**
     * This is an int here, while the smart-meter requests pass their device type to setDeviceType
     * as a String.
     */
    private int deviceType;
    private String installDate;
    private String meterNum;
    /**
     * The reading is kept as a String, so no numeric parsing or range check happens here.
     */
    private String meterReading;
    private String emmeterDate;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getSpotTypeName() {
        return spotTypeName;
    }

    public void setSpotTypeName(String spotTypeName) {
        this.spotTypeName = spotTypeName;
    }

    public String getSpotTypeId() {
        return spotTypeId;
    }

    public void setSpotTypeId(String spotTypeId) {
        this.spotTypeId = spotTypeId;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getEmmeterDate() {
        return emmeterDate;
    }

    public void setEmmeterDate(String emmeterDate) {
        this.emmeterDate = emmeterDate;
    }

    /**
     * Lists only the twelve fields declared here and leaves out the inherited user and region ids.
     */
    @Override
    public String toString() {
        return "AddManualMeterReadingRequest{" +
                "companyId=" + companyId +
                ", orgId='" + orgId + '\'' +
                ", spotName='" + spotName + '\'' +
                ", spotTypeName='" + spotTypeName + '\'' +
                ", spotTypeId='" + spotTypeId + '\'' +
                ", spotId='" + spotId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deviceType=" + deviceType +
                ", installDate='" + installDate + '\'' +
                ", meterNum='" + meterNum + '\'' +
                ", meterReading='" + meterReading + '\'' +
                ", emmeterDate='" + emmeterDate + '\'' +
                '}';
    }

    /**
     * Returns the manual-meter menu constant whatever the object's state. It is a method, not a
     * field, so it adds nothing to the serialized body.
     */
    public int getMenuID() {
        return UserMenuId.MANUAL_METER_MENUID;
    }
}
