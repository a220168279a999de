/*
 * Holds a district list parsed by Gson, with "page" kept as a String and the entries from "rows"
 * read as DistrictEntity objects.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.DistrictEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取省市区
 */

public class GetDistrictsResponse extends ApiResponse {

    @SerializedName("page")
    private String page;

    @SerializedName("rows")
    private List<DistrictEntity> districts;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<DistrictEntity> getDistricts() {
        return districts;
    }

    /**
     * The setter's name does not pair with getDistricts, which does not matter to Gson, since it
     * fills fields by reflection rather than through setters.
     */
    public void setDistrictEntities(List<DistrictEntity> districts) {
        this.districts = districts;
    }

    @Override
    public String toString() {
        return "GetDistrictsResponse{" +
                "page='" + page + '\'' +
                ", districts=" + districts +
                '}';
    }
}
