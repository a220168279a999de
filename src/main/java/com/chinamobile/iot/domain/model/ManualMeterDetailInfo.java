/*
 * Parcelable snapshot of a manually read meter's details: meter number and type, device type and
 * property, the organisation, company and spot it belongs to, install date, address, region codes
 * and a long id. All fields are set through plain setters and carried between Android components
 * by writeToParcel and the Parcel constructor, which must use the same field order. toString
 * prints only the first seven descriptive fields.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存查询到的人工抄表的详细信息
 */
public class ManualMeterDetailInfo implements Parcelable {

    private String meterNumber;
    private int meterType;
    private int deviceType;
    private String orgName;
    private String spotName;
    private String spotTypeName;
    private String installDate;
    private String detailAddress;
    /**
     * id is the only long field; it is written last with writeLong and read last with readLong, so
     * its position and width must match on both sides.
     */
    private long id;

    /**
     * spotId is a String while spotTypeId, orgId and companyId are ints; each must be written and
     * read with the matching typed call, since a Parcel stores no field names or types to catch a
     * mismatch.
     */
    private String spotId;
    private int spotTypeId;
    private int orgId;
    private int companyId;

    /**
     * Parcelled right after detailAddress, ahead of the organisation and spot ids, even though it
     * is declared after them.
     */
    private int deviceProperty;

    private String cityCode;
    private String areaCode;
    private String provinceCode;

    public ManualMeterDetailInfo() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; that sequence differs from
     * declaration order, with deviceType near the end, so new fields must be inserted at identical
     * positions in both methods.
     */
    protected ManualMeterDetailInfo(Parcel in) {
        meterNumber = in.readString();
        meterType = in.readInt();
        orgName = in.readString();
        spotName = in.readString();
        spotTypeName = in.readString();
        installDate = in.readString();
        detailAddress = in.readString();

        deviceProperty = in.readInt();

        orgId = in.readInt();
        companyId = in.readInt();
        spotId = in.readString();
        spotTypeId = in.readInt();
        cityCode = in.readString();
        areaCode = in.readString();
        provinceCode = in.readString();
        deviceType = in.readInt();
        id = in.readLong();
    }

    /**
     * Rebuilds instances for the Android framework from a parcel; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<ManualMeterDetailInfo> CREATOR = new Creator<ManualMeterDetailInfo>() {
        @Override
        public ManualMeterDetailInfo createFromParcel(Parcel in) {
            return new ManualMeterDetailInfo(in);
        }

        @Override
        public ManualMeterDetailInfo[] newArray(int size) {
            return new ManualMeterDetailInfo[size];
        }
    };

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getSpotTypeName() {
        return spotTypeName;
    }

    public void setSpotTypeName(String spotTypeName) {
        this.spotTypeName = spotTypeName;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    /**
     * 设置终端的类型
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 获取终端类型
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * 设置手动抄表设备的属性，比如是常亮的电子表 还是GPRS/物理表、水物理表 等等
     */
    public void setDeviceProperty(int deviceProperty) {
        this.deviceProperty = deviceProperty;
    }

    /**
     * 获取手动抄表设备的属性，比如是常亮的电子表 还是GPRS/物理表、水物理表 等等
     */
    public int getDeviceProperty() {
        return deviceProperty;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Leaves out deviceProperty, deviceType, id and all organisation, spot and region ids and
     * codes, so log output alone cannot tell apart two records that differ only in those fields.
     */
    @Override
    public String toString() {
        return "ManualMeterDetailInfo{" +
                "meterNumber='" + meterNumber + '\'' +
                ", meterType=" + meterType +
                ", orgName='" + orgName + '\'' +
                ", spotName='" + spotName + '\'' +
                ", spotTypeName='" + spotTypeName + '\'' +
                ", installDate='" + installDate + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen values: the seven describing the meter and place, then deviceProperty, the
     * organisation and spot ids, the three region codes, deviceType and finally id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meterNumber);
        dest.writeInt(meterType);
        dest.writeString(orgName);
        dest.writeString(spotName);
        dest.writeString(spotTypeName);
        dest.writeString(installDate);
        dest.writeString(detailAddress);
        dest.writeInt(deviceProperty);

        dest.writeInt(orgId);
        dest.writeInt(companyId);
        dest.writeString(spotId);
        dest.writeInt(spotTypeId);
        dest.writeString(cityCode);
        dest.writeString(areaCode);
        dest.writeString(provinceCode);
        dest.writeInt(deviceType);
        dest.writeLong(id);
    }
}
