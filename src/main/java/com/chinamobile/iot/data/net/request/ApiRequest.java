/*
 * Base body shared by the API requests, carrying the user id and the province, city and area ids.
 * Each region setter copies its value into two alias fields, so Gson sends the same value under
 * three keys. The alias setters route back through those setters, which keeps all three in step.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * api 请求input
 */

public class ApiRequest {
    @SerializedName("userId")
    private String uid;

    @SerializedName("areaId")
    private String districtId;

    /**
     * 地市id
     */
    @SerializedName("cityId")
    private String cityId;

    /**
     * 省份id
     */
    @SerializedName("provinceId")
    private String provinceId;


    //----------为了兼容服务端乱七八糟的字段
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("province")
    private String province;


    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("city")
    private String city;


    @SerializedName("areaCode")
    private String districtCode;
    @SerializedName("area")
    private String district;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDistrictId() {
        return districtId;
    }

    /**
     * Writes all three area fields: setDistrictId("12") makes "areaId", "areaCode" and "area" each
     * "12". Gson fills fields directly when reading JSON, so the mirroring only happens through
     * this setter.
     */
    public void setDistrictId(String districtId) {
        this.districtId = districtId;
        districtCode = districtId;
        district = districtId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
        cityCode = cityId;
        city = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        provinceCode = provinceId;
        province = provinceId;
    }

    //-----------下面的都是为了兼容服务端乱七八糟的字段
    public String getProvinceCode() {
        return provinceId;
    }

    public void setProvinceCode(String provinceCode) {
        setProvinceId(provinceCode);
    }

    public String getCityCode() {
        return cityId;
    }

    public void setCityCode(String cityCode) {
        setCityId(cityCode);
    }


    /**
     * setDistrictCode and setAreaCode both delegate to setDistrictId, so calling either one
     * updates all three area keys.
     */
    public void setDistrictCode(String districtCode) {
        setDistrictId(districtCode);
    }

    public String getAreaCode() {
        return districtId;
    }

    public void setAreaCode(String areaCode) {
        setDistrictId(areaCode);
    }


    /**
     * Prints only the four primary fields; the alias fields are copies and are left out.
     */
    @Override
    public String toString() {
        return "ApiRequest{" +
                "uid='" + uid + '\'' +
                ", districtId='" + districtId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                '}';
    }
}
