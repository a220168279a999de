package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.ResPortEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资源点列表
 * The list arrives under "rows" and is null when the server leaves that key out.
 */
public class GetResPortsListResponse extends ApiResponse {

    @SerializedName("rows")
    private List<ResPortEntity> resPorts;

    public List<ResPortEntity> getResPorts() {
        return resPorts;
    }

    @Override
    public String toString() {
        return "GetResPortsListResponse{" +
                "resPorts=" + resPorts +
                '}';
    }
}
