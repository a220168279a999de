/*
 * Parcelable parameter object for adding a manual meter reading: the reading data and reading id,
 * the meter number and device type, the organisation, company and spot the meter sits at, its
 * install date and its province, city and area codes. Every field has a getter and setter, and no
 * field is derived from another. writeToParcel and the Parcel constructor carry all fifteen fields
 * in declaration order, and toString prints all of them.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人工抄表，添加抄表的参数
 */
public class ManualMeterReading implements Parcelable {

    /**
     * meterData and meterReading are both plain strings; no parsing or validation happens in this
     * class, so any text, empty or null value passes through unchanged.
     */
    private String meterData;
    private String meterReading;
    private String readingId;
    private String areaCode;
    private String cityCode;
    /**
     * companyId, deviceType, orgId and spotTypeId are ints and default to 0 when never set, so an
     * unset id is parcelled as 0 rather than null.
     */
    private int companyId;
    private int deviceType;
    private String installDate;
    private String meterNum;
    private int orgId;
    private String provinceCode;
    /**
     * spotId is a string, unlike spotTypeId beside it; the typed write and read calls for the two
     * must not be swapped.
     */
    private String spotId;
    private String spotName;
    private int spotTypeId;
    private String spotTypeName;

    public ManualMeterReading() {
    }

    /**
     * Reads values in declaration order, the same order writeToParcel writes them; a new field
     * must be added at the same point in both methods, since the parcel stores values by position
     * without names.
     */
    protected ManualMeterReading(Parcel in) {
        meterData = in.readString();
        meterReading = in.readString();
        readingId = in.readString();
        areaCode = in.readString();
        cityCode = in.readString();
        companyId = in.readInt();
        deviceType = in.readInt();
        installDate = in.readString();
        meterNum = in.readString();
        orgId = in.readInt();
        provinceCode = in.readString();
        spotId = in.readString();
        spotName = in.readString();
        spotTypeId = in.readInt();
        spotTypeName = in.readString();
    }

    /**
     * Lets the Android framework rebuild instances from a parcel; newArray returns an array of
     * nulls sized as requested.
     */
    public static final Creator<ManualMeterReading> CREATOR = new Creator<ManualMeterReading>() {
        @Override
        public ManualMeterReading createFromParcel(Parcel in) {
            return new ManualMeterReading(in);
        }

        @Override
        public ManualMeterReading[] newArray(int size) {
            return new ManualMeterReading[size];
        }
    };

    public String getMeterData() {
        return meterData;
    }

    public void setMeterData(String meterData) {
        this.meterData = meterData;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getReadingId() {
        return readingId;
    }

    public void setReadingId(String readingId) {
        this.readingId = readingId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public int getSpotTypeId() {
        return spotTypeId;
    }

    public void setSpotTypeId(int spotTypeId) {
        this.spotTypeId = spotTypeId;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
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

    /**
     * Includes every field, so the full request can be checked from a log line.
     */
    @Override
    public String toString() {
        return "ManualMeterReading{" +
                "meterData='" + meterData + '\'' +
                ", meterReading='" + meterReading + '\'' +
                ", readingId='" + readingId + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", companyId=" + companyId +
                ", deviceType=" + deviceType +
                ", installDate='" + installDate + '\'' +
                ", meterNum='" + meterNum + '\'' +
                ", orgId=" + orgId +
                ", provinceCode='" + provinceCode + '\'' +
                ", spotId='" + spotId + '\'' +
                ", spotName='" + spotName + '\'' +
                ", spotTypeId=" + spotTypeId +
                ", spotTypeName='" + spotTypeName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields in declaration order, ints with writeInt and strings with
     * writeString; changing one call's type without changing the matching read misaligns every
     * later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meterData);
        dest.writeString(meterReading);
        dest.writeString(readingId);
        dest.writeString(areaCode);
        dest.writeString(cityCode);
        dest.writeInt(companyId);
        dest.writeInt(deviceType);
        dest.writeString(installDate);
        dest.writeString(meterNum);
        dest.writeInt(orgId);
        dest.writeString(provinceCode);
        dest.writeString(spotId);
        dest.writeString(spotName);
        dest.writeInt(spotTypeId);
        dest.writeString(spotTypeName);
    }
}
