/*
 * Carries the fields sent to change one stored reading record, turned into JSON by Gson through
 * the @SerializedName keys, so several Java names differ from the wire keys. It holds up to three
 * readings, each paired with its own exception status, plus identifiers for the record, meter,
 * device and resource. Callers fill it through the setters before it is serialized. Under Gson's
 * default settings String fields left null are omitted, while the int fields are written even when
 * they keep their starting values.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

public class ModifyDayElectricQuantifyRequest extends ApiRequest {

    /**
     * The record's date travels under the key "emmeterDate", not under the Java name createTime.
     */
    @SerializedName("emmeterDate")
    private String createTime;

    @SerializedName("meterNum")
    private String meterSn;

    /**
     * Readings are Strings, so they go out as JSON strings, e.g. "123.4" rather than the number
     * 123.4.
     */
    @SerializedName("meterReading")
    private String value;

    @SerializedName("meterReading2")
    private String value2;

    @SerializedName("meterReading3")
    private String value3;


    /**
     * transient keeps menuID out of Gson's output, so it never reaches the JSON body and is only
     * read through getMenuID; it starts from UserMenuId.SMARTMETER_MENUID.
     */
    private transient int  menuID = UserMenuId.SMARTMETER_MENUID;

    /**
     * Each of the three reading slots has its own status field with the same starting value; the
     * Java names use "date" while the JSON keys use "data".
     */
    @SerializedName("dataExceptionStatus")
    private int dateExceptionStatus = 2; //是否异常，默认2

    @SerializedName("dataExceptionStatus2")
    private int dateExceptionStatus2 = 2; //第2路是否异常，默认2

    @SerializedName("dataExceptionStatus3")
    private int dateExceptionStatus3 = 2; //第3路是否异常，默认2

    /**
     * Sent as 0 unless setDeviceType changes it, because Gson writes primitive ints even when they
     * are zero.
     */
    @SerializedName("deviceType")
    private int deviceType = 0;

    @SerializedName("id")
    private String id;

    @SerializedName("rate")
    private String rate;

    @SerializedName("resourceID")
    private String resourceId;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("loop")
    private String loop;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMeterSn() {
        return meterSn;
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Accessor names follow the Java field spelling, not the JSON key "dataExceptionStatus".
     */
    public int getDateExceptionStatus() {
        return dateExceptionStatus;
    }

    public void setDateExceptionStatus(int dateExceptionStatus) {
        this.dateExceptionStatus = dateExceptionStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * menuID has an accessor pair like the other fields but no place in the serialized body.
     */
    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }


    public int getDateExceptionStatus2() {
        return dateExceptionStatus2;
    }

    public void setDateExceptionStatus2(int dateExceptionStatus2) {
        this.dateExceptionStatus2 = dateExceptionStatus2;
    }

    public int getDateExceptionStatus3() {
        return dateExceptionStatus3;
    }

    public void setDateExceptionStatus3(int dateExceptionStatus3) {
        this.dateExceptionStatus3 = dateExceptionStatus3;
    }


    /**
     * Lists every field including the transient menuID, so the logged text shows more than the
     * JSON body; a null String prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ModifyDayElectricQuantifyRequest{" +
                "menuID=" + menuID +
                ", createTime='" + createTime + '\'' +
                ", meterSn='" + meterSn + '\'' +
                ", value='" + value + '\'' +
                ", dateExceptionStatus=" + dateExceptionStatus +
                ", value2='" + value2 + '\'' +
                ", value3='" + value3 + '\'' +
                ", dateExceptionStatus2=" + dateExceptionStatus2 +
                ", dateExceptionStatus3=" + dateExceptionStatus3 +
                ", deviceType=" + deviceType +
                ", id='" + id + '\'' +
                ", rate='" + rate + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", loop='" + loop + '\'' +
                '}';
    }
}
