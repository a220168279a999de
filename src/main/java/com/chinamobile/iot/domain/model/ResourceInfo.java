/*
 * Holds one resource spot record (its province, city and area, owning organisation, spot type,
 * meter count and numbers, price and share setting) and lets Android pass it between components as
 * a Parcel. The getters and setters are plain field access. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, and equals and hashCode rest on spotId
 * alone.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceInfo implements Parcelable{

    private int canModified;
    private String area;
    private String areaId;
    private String cityName;
    private String cityId;
    private String provinceName;
    private String provinceId;
    private int id;
    private int meterCount;
    private int orgId;
    private String orgName;
    private String spotAddress;
    private String spotId;
    private String spotName;
    private int spotTypeId;
    private String spotTypeName;
    private String meterNums;
    private float price;

    private String thirdPartCode;
    /**
     * Starts at 1 for objects built with the no-argument constructor. A Parcel-built object takes
     * whatever value was written, so this default only matters for new instances.
     */
    private int shareProperty = 1;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCanModified() {
        return canModified;
    }

    public void setCanModified(int canModified) {
        this.canModified = canModified;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMeterCount() {
        return meterCount;
    }

    public void setMeterCount(int meterCount) {
        this.meterCount = meterCount;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSpotAddress() {
        return spotAddress;
    }

    public void setSpotAddress(String spotAddress) {
        this.spotAddress = spotAddress;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public int getSpotTypeId() {
        return spotTypeId;
    }

    public void setSpotTypeId(int spotTypeId) {
        this.spotTypeId = spotTypeId;
    }

    public String getSpotTypeName() {
        return spotTypeName;
    }

    public void setSpotTypeName(String spotTypeName) {
        this.spotTypeName = spotTypeName;
    }

    public String getMeterNums() {
        return meterNums;
    }

    public void setMeterNums(String meterNums) {
        this.meterNums = meterNums;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Leaves every field at its Java default (null strings, zero numbers) except shareProperty,
     * which its initializer sets to 1; callers fill in the rest with the setters.
     */
    public ResourceInfo() {
    }

    public String getThirdPartCode() {
        return thirdPartCode;
    }

    public void setThirdPartCode(String thirdPartCode) {
        this.thirdPartCode = thirdPartCode;
    }

    public int getShareProperty() {
        return shareProperty;
    }

    public void setShareProperty(int shareProperty) {
        this.shareProperty = shareProperty;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them. Reads
     * are positional, so reordering either side alone shifts every later field, and each read then
     * consumes another field's data.
     */
    protected ResourceInfo(Parcel in) {
        canModified = in.readInt();
        area = in.readString();
        areaId = in.readString();
        cityName = in.readString();
        cityId = in.readString();
        provinceName = in.readString();
        provinceId = in.readString();
        id = in.readInt();
        meterCount = in.readInt();
        orgId = in.readInt();
        orgName = in.readString();
        spotAddress = in.readString();
        spotId = in.readString();
        spotName = in.readString();
        spotTypeId = in.readInt();
        spotTypeName = in.readString();
        meterNums = in.readString();
        price = in.readFloat();
        // shareProperty comes before thirdPartCode here and in writeToParcel, unlike the order of
        // the field declarations; keep the two methods in step.
        shareProperty = in.readInt();
        thirdPartCode = in.readString();
    }

    /**
     * The Parcelable contract requires this public static field. The framework calls
     * createFromParcel to unmarshal a single object and newArray to allocate a typed array of the
     * given size.
     */
    public static final Creator<ResourceInfo> CREATOR = new Creator<ResourceInfo>() {
        @Override
        public ResourceInfo createFromParcel(Parcel in) {
            return new ResourceInfo(in);
        }

        @Override
        public ResourceInfo[] newArray(int size) {
            return new ResourceInfo[size];
        }
    };

    /**
     * Writes every field, with price as a float, in the same sequence the Parcel constructor reads
     * them; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canModified);
        dest.writeString(area);
        dest.writeString(areaId);
        dest.writeString(cityName);
        dest.writeString(cityId);
        dest.writeString(provinceName);
        dest.writeString(provinceId);
        dest.writeInt(id);
        dest.writeInt(meterCount);
        dest.writeInt(orgId);
        dest.writeString(orgName);
        dest.writeString(spotAddress);
        dest.writeString(spotId);
        dest.writeString(spotName);
        dest.writeInt(spotTypeId);
        dest.writeString(spotTypeName);
        dest.writeString(meterNums);
        dest.writeFloat(price);
        dest.writeInt(shareProperty);
        dest.writeString(thirdPartCode);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "ResourceInfo{" +
                "canModified=" + canModified +
                ", area='" + area + '\'' +
                ", areaId='" + areaId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", id=" + id +
                ", meterCount=" + meterCount +
                ", orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", spotAddress='" + spotAddress + '\'' +
                ", spotId='" + spotId + '\'' +
                ", spotName='" + spotName + '\'' +
                ", spotTypeId=" + spotTypeId +
                ", spotTypeName='" + spotTypeName + '\'' +
                ", meterNums='" + meterNums + '\'' +
                ", price=" + price +
                ", thirdPartCode='" + thirdPartCode + '\'' +
                ", shareProperty=" + shareProperty +
                '}';
    }

    /**
     * Two records are equal when their spotId strings match, whatever their other fields hold. For
     * example, two objects with spotId "S1" but different prices compare equal, so a HashSet that
     * already holds one will not add the other. A subclass instance never equals a plain
     * ResourceInfo, because the classes are compared exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceInfo that = (ResourceInfo) o;
        return spotId.equals(that.spotId);
    }

    /**
     * Derived from spotId only, matching equals, so that equal records always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return spotId.hashCode();
    }
}
