package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.HotPortEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热力站口列表
 * The list arrives under "rows" and is null when the server leaves that key out.
 */
public class GetHotPortsListResponse extends ApiResponse {

    @SerializedName("rows")
    private List<HotPortEntity> hotPorts;

    public List<HotPortEntity> getHotPorts() {
        return hotPorts;
    }

    @Override
    public String toString() {
        return "GetHotPortsListResponse{" +
                "hotPorts=" + hotPorts +
                '}';
    }
}
