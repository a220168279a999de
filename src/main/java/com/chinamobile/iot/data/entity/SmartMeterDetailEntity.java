/*
 * Gson model of the full detail of one meter. It covers its number, device id, IMEI, ICCID and IP,
 * and the resource spot it belongs to. It also carries province, city and district names with
 * their codes, the latest reading, three hall ranges, status flags, dates and install image URLs.
 * Fields whose keys are missing keep null or 0, and the private fields are read only by toString.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 仪表详情实体
 */

public class SmartMeterDetailEntity {
    /**
     * The JSON key meterNum fills sn, the meter number.
     */
    @SerializedName("meterNum")
    public String sn;
    @SerializedName("address")
    public String address;
    @SerializedName("spotName")
    public String resourceName;
    @SerializedName("spotId")
    public String resourceId;
    @SerializedName("spotTypeId")
    public int resourceType;
    /**
     * The latest reading is kept as a string, unlike the float readings in
     * DayElectricQuantifyEntity, so it must be parsed before any arithmetic.
     */
    @SerializedName("recentReading")
    public String currentValue;

    @SerializedName("readingInterval")
    public int readingInterval;

    /**
     * 该仪表所安装的区域名称
     */
    @SerializedName("area")
    public String district;
    @SerializedName("areaCode")
    public String districtId;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityId;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceCode")
    public String provinceId;
    /**
     * provinceParent, the code of the province's parent, fills countryId.
     */
    @SerializedName("provinceParent")
    public String countryId;

    /**
     * createTime fills installTime, while createDate and installDate are separate keys, so three
     * date strings can be present at once.
     */
    @SerializedName("createTime")
    public String installTime;
    @SerializedName("meterReadingFlag")
    public int meterReadingFlag;
    @SerializedName("deviceProperty")
    public int deviceProperty;
    /**
     * Private, so it is readable only through toString.
     */
    @SerializedName("brakeStatus")
    private int brakeStatus;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceType")
    public int deviceType;
    @SerializedName("imei")
    public String imei;
    /**
     * Holds the install image URLs; it is null rather than empty when listImg is absent.
     */
    @SerializedName("listImg")
    public ArrayList<String> installImgUrl;
    @SerializedName("rate")
    public float rate;
    /**
     * hallRange, hallRange2 and hallRange3 are three separate float values that stay 0 when their
     * keys are absent.
     */
    @SerializedName("hallRange")
    public float hallRange;
    @SerializedName("hallRange2")
    public float hallRange2;
    @SerializedName("hallRange3")
    public float hallRange3;
    @SerializedName("workStatus")
    public int workStatus;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /**
     * Has no annotation, so Gson fills it from a key named intervalFlag if one exists. It is
     * private and read only by toString.
     */
    private int intervalFlag;
    @SerializedName("enableStatus")
    public int enabledStatus;
    @SerializedName("signalLevel")
    public String signalLevel;
    @SerializedName("communicationWay")
    public int communicationWay;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("serviceDays")
    public int serviceDays;
    @SerializedName("installDate")
    public String installDate;
    @SerializedName("enableStopTime")
    public String enableStopTime;
    @SerializedName("productId")
    public String productId;
    @SerializedName("orgId")
    public String orgID;
    @SerializedName("imeterNum")
    public String iMeterNum;
    /**
     * imeterReadingTime and imeterVoltage are private, so only toString reads them.
     */
    @SerializedName("imeterReadingTime")
    private String iMeterReadingTime;
    @SerializedName("imeterVoltage")
    private String iMeterVoltage;
    @SerializedName("meterIp")
    public String ip;
    @SerializedName("ICCID")
    public String ICCID;
    /**
     * A long that stays 0 when the key is absent, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    public long id;

    /**
     * Lists every field. installImgUrl is printed through the list's own toString, for example as
     * '[a.jpg, b.jpg]' inside quotes.
     */
    @Override
    public String toString() {
        return "SmartMeterDetailEntity{" +
                "sn='" + sn + '\'' +
                ", currentValue='" + currentValue + '\'' +
                ", address='" + address + '\'' +
                ", readingInterval=" + readingInterval +
                ", district='" + district + '\'' +
                ", districtId='" + districtId + '\'' +
                ", city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                ", province='" + province + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", countryId='" + countryId + '\'' +
                ", installTime='" + installTime + '\'' +
                ", meterReadingFlag=" + meterReadingFlag +
                ", deviceProperty=" + deviceProperty +
                ", brakeStatus=" + brakeStatus +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType=" + deviceType +
                ", imei='" + imei + '\'' +
                ", installImgUrl='" + installImgUrl + '\'' +
                ", rate=" + rate +
                ", resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceType=" + resourceType +
                ", workStatus=" + workStatus +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", intervalFlag=" + intervalFlag +
                ", enabledStatus=" + enabledStatus +
                ", signalLevel='" + signalLevel + '\'' +
                ", communicationWay=" + communicationWay +
                ", createDate='" + createDate + '\'' +
                ", serviceDays=" + serviceDays +
                ", installDate='" + installDate + '\'' +
                ", enableStopTime='" + enableStopTime + '\'' +
                ", iMeterNum='" + iMeterNum + '\'' +
                ", iMeterReadingTime='" + iMeterReadingTime + '\'' +
                ", iMeterVoltage='" + iMeterVoltage + '\'' +
                ", ip='" + ip + '\'' +
                ", ICCID='" + ICCID + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
