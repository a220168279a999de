/*
 * Carries what is known about one meter between screens as a Parcelable. That covers type and
 * identifiers, install time and place down to district, photos, the linked resource and
 * organisation, online and enabled state, location, readings and settings. The protected Parcel
 * constructor and writeToParcel go through the fields in one fixed order, and CREATOR rebuilds an
 * instance through that constructor. State is plain fields behind getters and setters, and the
 * install photo list is taken in and handed out by reference. toSmartMeter copies a subset of the
 * fields into a new SmartMeter.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable detail of one meter: identity, install place and resource, state, latest readings
 * and the settings sent back when it is installed or edited. ZhiLiuMoKuaiDetail extends it and
 * appends its own values after these in the Parcel.
 */
public class SmartMeterDetail implements Parcelable {

    private int meterType;          //设备类型
    private String sn;              //电表SN码
    private String deviceId;
    private String iMeterNum;       //图像表设备号
    /**
     * imei, province, district, countryId and serviceDays have setters but no getters in this
     * class. They are still written to and read from the Parcel.
     */
    private String imei;
    private long id;
    private String installTime;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    private String countryId;
    /**
     * Starts null, and a Parcel can also deliver null. Anything reading it must allow for that
     * until setInstallPhotoUrl supplies a list.
     */
    private ArrayList<String> installPhotoUrl;
    private String installAddress;
    private String resourceId;
    private String resourceName;
    private int resourceType;
    /**
     * Kept as text. The int overload of setOrgID converts numeric ids into this form.
     */
    private String orgID;
    private boolean online;
    private boolean enabled;
    /**
     * Latitude, longitude and rate start at -1, the "not set yet" value the install and edit
     * screens check for.
     */
    private double latitude = -1;
    private double longitude = -1;
    private float rate = -1;
    private String signalValue;
    private int communicationWay;
    /**
     * Three float readings. Only value is carried into toSmartMeter; value2 and value3 are not.
     */
    private float value;
    private float value2;
    private float value3;
    private int readInterval;       //抄表间隔
    private int deviceProperty;
    private String ip;
    private String createTime;
    private int serviceDays;
    private String installDate;
    private String enableStopTime;
    private int highEnergyStatus;   //大功率标志
    private String productId;
    /**
     * The three hallRange ints are the last values this class writes to the Parcel, so anything a
     * subclass appends comes right after hallRange3.
     */
    private int hallRange;
    private int hallRange2;
    private int hallRange3;

    /**
     * Leaves strings and the photo list null, numbers 0 and booleans false, except latitude,
     * longitude and rate, which keep their -1 defaults.
     */
    public SmartMeterDetail() {
    }

    /**
     * Reads in the same order writeToParcel writes. A field added to one method must go in at
     * the same position in the other, and before anything a subclass appends.
     */
    protected SmartMeterDetail(Parcel in) {
        // Protected so a subclass constructor can call it first and then read its own values from
        // the same Parcel position.
        meterType = in.readInt();
        sn = in.readString();
        deviceId = in.readString();
        iMeterNum = in.readString();
        imei = in.readString();
        id = in.readLong();
        installTime = in.readString();
        province = in.readString();
        provinceId = in.readString();
        city = in.readString();
        cityId = in.readString();
        district = in.readString();
        districtId = in.readString();
        countryId = in.readString();
        // A null list written by writeStringList comes back as null rather than an empty list, so
        // null survives the round trip.
        installPhotoUrl = in.createStringArrayList();
        installAddress = in.readString();
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readInt();
        orgID = in.readString();
        // Any non-zero byte reads as true. writeToParcel writes only 1 or 0.
        online = in.readByte() != 0;
        enabled = in.readByte() != 0;
        // Each read must use the same type as its write. Reading latitude as a float here would
        // take fewer bytes than writeDouble wrote, and every later field would come out shifted.
        latitude = in.readDouble();
        longitude = in.readDouble();
        rate = in.readFloat();
        signalValue = in.readString();
        communicationWay = in.readInt();
        value = in.readFloat();
        value2 = in.readFloat();
        value3 = in.readFloat();
        readInterval = in.readInt();
        deviceProperty = in.readInt();
        ip = in.readString();
        createTime = in.readString();
        serviceDays = in.readInt();
        installDate = in.readString();
        enableStopTime = in.readString();
        highEnergyStatus = in.readInt();
        productId = in.readString();
        hallRange = in.readInt();
        hallRange2 = in.readInt();
        hallRange3 = in.readInt();
    }

    public static final Creator<SmartMeterDetail> CREATOR = new Creator<SmartMeterDetail>() {
        @Override
        public SmartMeterDetail createFromParcel(Parcel in) {
            // Always builds a SmartMeterDetail through the Parcel constructor.
            return new SmartMeterDetail(in);
        }

        @Override
        public SmartMeterDetail[] newArray(int size) {
            return new SmartMeterDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(meterType);
        dest.writeString(sn);
        dest.writeString(deviceId);
        dest.writeString(iMeterNum);
        dest.writeString(imei);
        dest.writeLong(id);
        dest.writeString(installTime);
        dest.writeString(province);
        dest.writeString(provinceId);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(district);
        dest.writeString(districtId);
        dest.writeString(countryId);
        // Only the strings themselves go into the Parcel, and the reading side builds a new
        // ArrayList from them, so sender and receiver never share one list.
        dest.writeStringList(installPhotoUrl);
        dest.writeString(installAddress);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeInt(resourceType);
        dest.writeString(orgID);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        // The -1 defaults are written as they are, so a location that was never set still reads -1
        // after a round trip.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // rate is a float, so it uses writeFloat, unlike the two doubles just before it.
        dest.writeFloat(rate);
        dest.writeString(signalValue);
        dest.writeInt(communicationWay);
        dest.writeFloat(value);
        dest.writeFloat(value2);
        dest.writeFloat(value3);
        dest.writeInt(readInterval);
        dest.writeInt(deviceProperty);
        dest.writeString(ip);
        dest.writeString(createTime);
        dest.writeInt(serviceDays);
        dest.writeString(installDate);
        dest.writeString(enableStopTime);
        dest.writeInt(highEnergyStatus);
        dest.writeString(productId);
        dest.writeInt(hallRange);
        dest.writeInt(hallRange2);
        dest.writeInt(hallRange3);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getiMeterNum() {
        return iMeterNum;
    }

    public void setiMeterNum(String iMeterNum) {
        this.iMeterNum = iMeterNum;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * The list itself, not a copy; it may be null.
     */
    public ArrayList<String> getInstallPhotoUrl() {
        return installPhotoUrl;
    }

    public void setInstallPhotoUrl(ArrayList<String> installPhotoUrl) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // here too. null is accepted.
        this.installPhotoUrl = installPhotoUrl;
    }

    /**
     * Removes the first entry equal to path. Nothing happens while the list is null.
     */
    public void removeInstallPhoto(String path) {
        if (installPhotoUrl != null) {
            // List.remove(Object) matches by equals, so a list [a, b, a] with path a becomes [b,
            // a]. A path not in the list leaves it unchanged.
            installPhotoUrl.remove(path);
        }
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    /**
     * For ids held as int, as ResourceInfo holds them; stored as its decimal text.
     */
    public void setOrgID(int orgID) {
        // For example, 42 is stored as "42" and -7 as "-7". getOrgID then returns that text.
        this.orgID = String.valueOf(orgID);
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getSignalValue() {
        return signalValue;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public int getCommunicationWay() {
        return communicationWay;
    }

    public void setCommunicationWay(int communicationWay) {
        this.communicationWay = communicationWay;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public float getValue3() {
        return value3;
    }

    public void setValue3(float value3) {
        this.value3 = value3;
    }

    public int getReadInterval() {
        return readInterval;
    }

    public void setReadInterval(int readInterval) {
        this.readInterval = readInterval;
    }

    public int getDeviceProperty() {
        return deviceProperty;
    }

    public void setDeviceProperty(int deviceProperty) {
        this.deviceProperty = deviceProperty;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setServiceDays(int serviceDays) {
        this.serviceDays = serviceDays;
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

    public int getHighEnergyStatus() {
        return highEnergyStatus;
    }

    public void setHighEnergyStatus(int highEnergyStatus) {
        this.highEnergyStatus = highEnergyStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getHallRange() {
        return hallRange;
    }

    public void setHallRange(int hallRange) {
        this.hallRange = hallRange;
    }

    public int getHallRange2() {
        return hallRange2;
    }

    public void setHallRange2(int hallRange2) {
        this.hallRange2 = hallRange2;
    }

    public int getHallRange3() {
        return hallRange3;
    }

    public void setHallRange3(int hallRange3) {
        this.hallRange3 = hallRange3;
    }

    /**
     * The map marker form of this meter. Coordinates narrow to float; online gives on/off status
     * 1 and offline 0.
     */
    public SmartMeter toSmartMeter() {
        // Only ten values carry over, through the ten setter calls below: sn, address, read
        // interval, coordinates, value, the high-energy flag, the on/off status, resource name and
        // meter type. Ids, names of the place, photos, value2, value3 and the rest are not copied.
        SmartMeter smartMeter = new SmartMeter();
        smartMeter.setSn(sn);
        smartMeter.setAddress(installAddress);
        smartMeter.setReadingInterval(readInterval);
        // A float keeps about seven significant digits, so a longitude of 116.4073963 comes out
        // near 116.40740. The -1 default stays exactly -1.
        smartMeter.setLatitude((float) latitude);
        smartMeter.setLongitude((float) longitude);
        smartMeter.setReadValue(value);
        smartMeter.setHighEnergyFlag(highEnergyStatus);
        smartMeter.setOnOffStatus(online ? 1 : 0);
        smartMeter.setResourceName(resourceName);
        smartMeter.setDeviceType(meterType);
        return smartMeter;
    }

    @Override
    public String toString() {
        // Prints only a subset. imei, installTime, the province, city and district names,
        // countryId, resourceType, signalValue, communicationWay, deviceProperty, ip, createTime,
        // serviceDays, installDate, enableStopTime, highEnergyStatus, productId and the three
        // hallRange values are left out.
        return "SmartMeterDetail{" +
                "meterType=" + meterType +
                ", sn='" + sn + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", iMeterNum='" + iMeterNum + '\'' +
                ", id=" + id +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", districtId='" + districtId + '\'' +
                ", installAddress='" + installAddress + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", orgID='" + orgID + '\'' +
                ", online=" + online +
                ", enabled=" + enabled +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", rate=" + rate +
                ", value=" + value +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", readInterval=" + readInterval +
                ", installPhotoUrl=" + installPhotoUrl +
                '}';
    }
}
