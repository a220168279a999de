/*
 * Receives a meter list parsed by Gson: a "total" count and a "rows" array of ManualMeterDetail
 * entries, each of which may nest a Status object. Annotated fields take their JSON keys from
 * @SerializedName, while unannotated ones are matched by their exact Java names under Gson's
 * default naming, so renaming an unannotated field stops it from being filled without any error.
 * Apart from plain accessors, ManualMeterDetail computes one value, a combined address built from
 * province, city and area.
 */
package com.chinamobile.iot.data.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获得手工抄表的表计列表
 */

public class GetManualListResponse extends ApiResponse {

    /**
     * Read separately from rows, so it is not derived from the length of the list.
     */
    @SerializedName("total")
    private int total;

    /**
     * No initializer, so it stays null when the body has no "rows" key.
     */
    @SerializedName("rows")
    private List<ManualMeterDetail> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ManualMeterDetail> getRows() {
        return rows;
    }

    public void setRows(List<ManualMeterDetail> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "GetManualListResponse{" +
                "total=" + total +
                ", rows=" + rows.toString() +
                '}';
    }

    /**
     * One meter entry; getDetailAdress is its one computed value, the other methods are plain
     * field access.
     */
    public static class ManualMeterDetail{

        /**
         * Parsed as a long, so an id beyond the int range still fits.
         */
        @SerializedName("id")
        private long id;

        @SerializedName("meterNum")  //表号
        private String meterNum;

        @SerializedName("imei")  //设备编号
        private String imei;

        @SerializedName("ICCID")  //内置卡号
        private String ICCID;

        @SerializedName("deviceProperty")
        private int deviceProperty;  //表类型

        @SerializedName("rate")
        private String rate;  //电表变比

        @SerializedName("meterIP")
        private String meterIP;  //IP地址

        /**
         * Key and field are both capitalized "Intervals"; JSON keys are case-sensitive, so a
         * lowercase "intervals" in the body would not fill it.
         */
        @SerializedName("Intervals")
        private String Intervals;  //采集频率

        @SerializedName("area")
        private String area;  //区

        /**
         * spot_name is filled from "spotName" and install from "address", so searching for the
         * wire key will not find these field names.
         */
        @SerializedName("spotName")
        private String spot_name;  //站点名称

        @SerializedName("address")
        private String install;  //安装位置

        private String orgName;  //单位

        private String province;  //省

        private String city;  //市

        private String resourceId;  //资源ID

        private String resourceName;  //资源名称

        private String resourceType;  //资源类型

        private String meterRecord;  //电力表号

        /**
         * A String here, while the request classes send communicationWay as an int.
         */
        private String communicationWay;  //通信方式

        private String hardwareNowParameters;  //硬件实时参数

        private String Imgurl;  //图片地址

        private String signalLevel;  //信号

        /**
         * Filled from a nested JSON object with alarmCount and workStatus keys; stays null when
         * the entry has no "status".
         */
        private Status status;

        private String installDate;  //安装日期

        private String spotTypeName;  //有功无功类型

        private int deviceType;  //设备类型

        private int orgId;  //单位ID

        private int companyId;  //用电公司id

        /**
         * spotId is a String while orgId, companyId and spotTypeId are ints; a non-numeric value
         * under one of those int keys makes Gson fail the whole parse.
         */
        private String spotId;  //站ID

        private int spotTypeId;  //有功无功ID

        private String cityCode;

        private String areaCode;

        private String provinceCode;

        /**
         * The nested status prints through Object's default toString, class name and hash, because
         * Status does not override it.
         */
        @Override
        public String toString() {
            return "ManualMeterDetail{" +
                    "meterNum='" + meterNum + '\'' +
                    ", imei='" + imei + '\'' +
                    ", ICCID='" + ICCID + '\'' +
                    ", deviceProperty=" + deviceProperty +
                    ", rate='" + rate + '\'' +
                    ", meterIP='" + meterIP + '\'' +
                    ", Intervals='" + Intervals + '\'' +
                    ", area='" + area + '\'' +
                    ", spot_name='" + spot_name + '\'' +
                    ", install='" + install + '\'' +
                    ", orgName='" + orgName + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", resourceName='" + resourceName + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", meterRecord='" + meterRecord + '\'' +
                    ", communicationWay='" + communicationWay + '\'' +
                    ", hardwareNowParameters='" + hardwareNowParameters + '\'' +
                    ", Imgurl='" + Imgurl + '\'' +
                    ", signalLevel='" + signalLevel + '\'' +
                    ", status=" + status +
                    ", installDate='" + installDate + '\'' +
                    ", spotTypeName='" + spotTypeName + '\'' +
                    ", deviceType=" + deviceType +
                    ", orgId=" + orgId +
                    ", companyId=" + companyId +
                    ", spotId=" + spotId +
                    ", spotTypeId=" + spotTypeId +
                    ", cityCode='" + cityCode + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    '}';
        }

        /**
         * Plain holder for two counters; each stays 0 when its key is missing, since Gson leaves
         * unset primitive fields at their defaults.
         */
        public static class Status{

            private int alarmCount;

            private int workStatus;

            public int getAlarmCount() {
                return alarmCount;
            }

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
            }
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMeterNum() {
            return meterNum;
        }

        public void setMeterNum(String meterNum) {
            this.meterNum = meterNum;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getICCID() {
            return ICCID;
        }

        public void setICCID(String ICCID) {
            this.ICCID = ICCID;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getDeviceProperty() {
            return deviceProperty;
        }

        public void setDeviceProperty(int deviceProperty) {
            this.deviceProperty = deviceProperty;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getMeterIP() {
            return meterIP;
        }

        public void setMeterIP(String meterIP) {
            this.meterIP = meterIP;
        }

        public String getIntervals() {
            return Intervals;
        }

        /**
         * The parameter is lowercase intervals, so the bare name Intervals on the left is the
         * field and no this. is needed.
         */
        public void setIntervals(String intervals) {
            Intervals = intervals;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSpot_name() {
            return spot_name;
        }

        public void setSpot_name(String spot_name) {
            this.spot_name = spot_name;
        }

        public String getInstall() {
            return install;
        }

        public void setInstall(String install) {
            this.install = install;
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

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getMeterRecord() {
            return meterRecord;
        }

        public void setMeterRecord(String meterRecord) {
            this.meterRecord = meterRecord;
        }

        public String getCommunicationWay() {
            return communicationWay;
        }

        public void setCommunicationWay(String communicationWay) {
            this.communicationWay = communicationWay;
        }

        public String getHardwareNowParameters() {
            return hardwareNowParameters;
        }

        public void setHardwareNowParameters(String hardwareNowParameters) {
            this.hardwareNowParameters = hardwareNowParameters;
        }

        public String getImgurl() {
            return Imgurl;
        }

        /**
         * Same case difference as setIntervals: Imgurl is the field and imgurl the parameter.
         */
        public void setImgurl(String imgurl) {
            Imgurl = imgurl;
        }

        public String getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(String signalLevel) {
            this.signalLevel = signalLevel;
        }

        /**
         * Returns the nested object as stored, so callers must handle null when the entry had no
         * status.
         */
        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Concatenates through the getters with no separator: province "P", city "C", area "A"
         * give "PCA"; a null part appears as the text "null", e.g. a null city gives "PnullA".
         */
        public String getDetailAdress() {
            return getProvince() + getCity() + getArea();
        }

        public String getInstallDate() {
            return installDate;
        }

        public void setInstallDate(String installDate) {
            this.installDate = installDate;
        }

        public String getSpotTypeName() {
            return spotTypeName;
        }

        public void setSpotTypeName(String spotTypeName) {
            this.spotTypeName = spotTypeName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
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

        /**
         * The code fields sit beside the province, city and area names, but getDetailAdress uses
         * only the names.
         */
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
    }
}
