/*
 * Gson-mapped reply for a resource-info query. It pairs the JSON "rows" array of resource entities
 * with a parsed "page" object, so callers can show one page and read the paging details from the
 * same response.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.PageEntity;
import com.chinamobile.iot.data.entity.ResourceInfoEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetResourceInfoResponse extends ApiResponse {
    @SerializedName("rows")
    public List<ResourceInfoEntity> resourceInfoEntities;

    /**
     * Same "page" key as in GetProvincesResponse, but here it is parsed as a PageEntity object
     * rather than a string.
     */
    @SerializedName("page")
    public PageEntity pageInfo;

    @Override
    public String toString() {
        return "GetResourceInfoResponse{" +
                "resourceInfoEntities=" + resourceInfoEntities +
                ", pageInfo=" + pageInfo +
                '}';
    }
}
