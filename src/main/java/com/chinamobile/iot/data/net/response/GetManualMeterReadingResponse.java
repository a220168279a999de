/*
 * Receives reading records parsed by Gson: a total plus "rows" mapped to ReadingDetail objects
 * whose fields are matched to JSON keys by their Java names. ReadingDetail can also be rebuilt
 * from an android.os.Parcel through its protected constructor, which reads all nineteen fields in
 * declaration order. Gson picks up a newly added field by itself, but the Parcel constructor reads
 * only the fields it lists, in the order it lists them.
 */
package com.chinamobile.iot.data.net.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取手工抄表表底信息
 */
public class GetManualMeterReadingResponse extends ApiResponse {

    /**
     * No annotation, so it is filled from the key "total" under Gson's default naming.
     */
    private int total;

    @SerializedName("rows")
    private List<ReadingDetail> readingList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ReadingDetail> getReadingList() {
        return readingList;
    }

    public void setReadingList(List<ReadingDetail> readingList) {
        this.readingList = readingList;
    }

    /**
     * Has no no-argument constructor, because declaring the Parcel constructor removes Java's
     * implicit default one.
     */
    public static class ReadingDetail {

        private String areaCode;

        private String cityCode;

        private int companyId;

        /**
         * createTime, updateTime and emmeterDate stay raw Strings; no date parsing happens in this
         * class.
         */
        private String createTime;

        private int createUser;

        /**
         * Same key name as the request's "dataExceptionStatus", here read back as an int.
         */
        private int dataExceptionStatus;

        private int dayFreezeElectricity;

        private int deviceType;

        private String emmeterDate;

        /**
         * A String here, while ManualMeterDetail parses its id as a long.
         */
        private String id;

        private String meterNum;

        /**
         * A float keeps about seven significant digits, so a JSON reading of 123456.789 comes back
         * as 123456.79.
         */
        private float meterReading;

        private int orgId;

        private String provinceCode;

        /**
         * An int here but a String in the request and list classes, so a fractional JSON rate such
         * as 1.5 fails to parse into this field.
         */
        private int rate;

        private String spotId;

        private int spotTypeId;

        private String updateTime;

        private int updateUser;

        /**
         * Each read takes the next value from the Parcel, so this order must match the order the
         * values were written; moving one line shifts every later field, e.g. swapping the first
         * two leaves the city code in areaCode.
         */
        protected ReadingDetail(Parcel in) {
            areaCode = in.readString();
            cityCode = in.readString();
            companyId = in.readInt();
            createTime = in.readString();
            createUser = in.readInt();
            dataExceptionStatus = in.readInt();
            // An int, so a fractional daily value in the JSON fails the parse instead of being
            // truncated.
            dayFreezeElectricity = in.readInt();
            deviceType = in.readInt();
            emmeterDate = in.readString();
            id = in.readString();
            meterNum = in.readString();
            meterReading = in.readFloat();
            orgId = in.readInt();
            provinceCode = in.readString();
            rate = in.readInt();
            spotId = in.readString();
            spotTypeId = in.readInt();
            updateTime = in.readString();
            updateUser = in.readInt();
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getDataExceptionStatus() {
            return dataExceptionStatus;
        }

        public void setDataExceptionStatus(int dataExceptionStatus) {
            this.dataExceptionStatus = dataExceptionStatus;
        }

        public int getDayFreezeElectricity() {
            return dayFreezeElectricity;
        }

        public void setDayFreezeElectricity(int dayFreezeElectricity) {
            this.dayFreezeElectricity = dayFreezeElectricity;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getEmmeterDate() {
            return emmeterDate;
        }

        public void setEmmeterDate(String emmeterDate) {
            this.emmeterDate = emmeterDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeterNum() {
            return meterNum;
        }

        public void setMeterNum(String meterNum) {
            this.meterNum = meterNum;
        }

        public float getMeterReading() {
            return meterReading;
        }

        public void setMeterReading(float meterReading) {
            this.meterReading = meterReading;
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

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * Lists all nineteen fields in declaration order, the same order the Parcel constructor
         * reads them.
         */
        @Override
        public String toString() {
            return "ReadingDetail{" +
                    "areaCode='" + areaCode + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", companyId=" + companyId +
                    ", createTime='" + createTime + '\'' +
                    ", createUser=" + createUser +
                    ", dataExceptionStatus=" + dataExceptionStatus +
                    ", dayFreezeElectricity=" + dayFreezeElectricity +
                    ", deviceType=" + deviceType +
                    ", emmeterDate='" + emmeterDate + '\'' +
                    ", id='" + id + '\'' +
                    ", meterNum='" + meterNum + '\'' +
                    ", meterReading=" + meterReading +
                    ", orgId=" + orgId +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", rate=" + rate +
                    ", spotId='" + spotId + '\'' +
                    ", spotTypeId=" + spotTypeId +
                    ", updateTime='" + updateTime + '\'' +
                    ", updateUser=" + updateUser +
                    '}';
        }
    }
}
