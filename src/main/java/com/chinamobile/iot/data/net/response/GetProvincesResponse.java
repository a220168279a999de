/*
 * Gson-mapped reply for a province lookup: the JSON "rows" array becomes the province list and
 * "page" is kept as a raw string. Callers use the getters, and toString prints both fields for
 * logging.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.ProvinceEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProvincesResponse extends ApiResponse {

    /**
     * Paging is held as plain text here, while GetResourceInfoResponse and GetWarnListResponse
     * parse "page" into a PageEntity.
     */
    @SerializedName("page")
    private String page;

    @SerializedName("rows")
    private List<ProvinceEntity> provinces;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ProvinceEntity> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
    }

    @Override
    public String toString() {
        return "GetProvincesResponse{" +
                "page='" + page + '\'' +
                ", provinces=" + provinces +
                '}';
    }
}
