/*
 * Carries one smart meter's data as a mutable bean that Android can marshal into a Parcel: serial
 * code, address, reading interval, coordinates, latest reading, high-power and on/off flags,
 * linked resource name and device type. writeToParcel and the Parcel constructor mirror each other
 * field by field. CREATOR, which getCREATOR also exposes, turns Parcels back into objects.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartMeter implements Parcelable{
    private String sn; //电表SN码
    private String address; //电表地址
    private int readingInterval; //抄表间隔
    private float latitude; //纬度
    private float longitude; //经度
    private float readValue; //最新抄表示数
    private int highEnergyFlag; //大功率标志
    private int onOffStatus; //通断状态
    private String resourceName; //资源名称
    private int deviceType;      //设备类型

    /**
     * Creates an empty meter whose numeric fields start at 0 and whose strings start at null, for
     * callers to fill in with the setters.
     */
    public SmartMeter(){

    }

    /**
     * Reads the fields in the order writeToParcel writes them: two strings, an int, three floats,
     * two ints, a string and an int. The order is positional, so a new field has to go into both
     * methods at the same position.
     */
    protected SmartMeter(Parcel in) {
        sn = in.readString();
        address = in.readString();
        readingInterval = in.readInt();
        latitude = in.readFloat();
        longitude = in.readFloat();
        readValue = in.readFloat();
        highEnergyFlag = in.readInt();
        onOffStatus = in.readInt();
        resourceName = in.readString();
        deviceType = in.readInt();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<SmartMeter> CREATOR = new Creator<SmartMeter>() {
        @Override
        public SmartMeter createFromParcel(Parcel in) {
            return new SmartMeter(in);
        }

        @Override
        public SmartMeter[] newArray(int size) {
            return new SmartMeter[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Ignores flags. latitude, longitude and readValue are written as floats, so they come back
     * with the same float precision after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(address);
        dest.writeInt(readingInterval);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeFloat(readValue);
        dest.writeInt(highEnergyFlag);
        dest.writeInt(onOffStatus);
        dest.writeString(resourceName);
        dest.writeInt(deviceType);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getReadingInterval() {
        return readingInterval;
    }

    public void setReadingInterval(int readingInterval) {
        this.readingInterval = readingInterval;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getReadValue() {
        return readValue;
    }

    public void setReadValue(float readValue) {
        this.readValue = readValue;
    }

    public int getHighEnergyFlag() {
        return highEnergyFlag;
    }

    public void setHighEnergyFlag(int highEnergyFlag) {
        this.highEnergyFlag = highEnergyFlag;
    }

    public int getOnOffStatus() {
        return onOffStatus;
    }

    public void setOnOffStatus(int onOffStatus) {
        this.onOffStatus = onOffStatus;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Returns the same static CREATOR instance, giving getter-style access to it.
     */
    public static Creator<SmartMeter> getCREATOR() {
        return CREATOR;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "SmartMeter{" +
                "sn='" + sn + '\'' +
                ", address='" + address + '\'' +
                ", readingInterval=" + readingInterval +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", readValue=" + readValue +
                ", highEnergyFlag=" + highEnergyFlag +
                ", onOffStatus=" + onOffStatus +
                ", resourceName='" + resourceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
