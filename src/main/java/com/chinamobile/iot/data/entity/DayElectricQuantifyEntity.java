/*
 * Gson model of one day's reading record for a meter. It holds up to three readings, each with its
 * own data-exception status, plus place codes, dates and an image path. Fields whose keys are
 * missing keep Java defaults: null for strings and 0 for numbers.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 每日用电量
 */

public class DayElectricQuantifyEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("meterNum")
    public String meterSn;
    @SerializedName("rate")
    public String rate;
    @SerializedName("createUser")
    public String createUser;
    @SerializedName("orgId")
    public String orgId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    //设备抄表透传日期
    @SerializedName("onenetDate")
    public String onenetDate;
    @SerializedName("cityCode")
    public String cityId;
    @SerializedName("provinceCode")
    public String provinceId;
    /**
     * The areaCode value is stored in directId, next to cityId and provinceId.
     */
    @SerializedName("areaCode")
    public String directId;
    /**
     * Readings are floats, which hold about seven significant digits, so a reading of 12345678.9
     * is kept as 12345679.
     */
    @SerializedName("meterReadingComputed")
    public float meterReadingComputed;
    /**
     * meterReading, meterReading2 and meterReading3 fill readValue, readValue2 and readValue3.
     * Their suffixes match those of dataExceptionStatus, dataExceptionStatus2 and
     * dataExceptionStatus3.
     */
    @SerializedName("meterReading")
    public float readValue;
    @SerializedName("meterReading2")
    public float readValue2;
    @SerializedName("meterReading3")
    public float readValue3;
    @SerializedName("emmeterDate")
    public String emmeterDate;
    //抄表图片路径
    @SerializedName("readingImgPath")
    public String imgUrl;
    @SerializedName("dayFreezeElectricity")
    public int dayFreezeElectricity;
    @SerializedName("deviceType")
    public int deviceType;
    @SerializedName("companyId")
    public String companyId;
    @SerializedName("spotId")
    public String spotId;
    @SerializedName("spotTypeId")
    public int spotTypeId;
    @SerializedName("dataExceptionStatus")
    public int dataExceptionStatus;
    @SerializedName("dataExceptionStatus2")
    public int dataExceptionStatus2;
    @SerializedName("dataExceptionStatus3")
    public int dataExceptionStatus3;
    @SerializedName("displayHiddenStatus")
    public int displayHiddenStatus;
    @SerializedName("enableStatus")
    public int enableStatus;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("installDate")
    public String installDate;
}
