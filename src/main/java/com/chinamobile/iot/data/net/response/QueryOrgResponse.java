/*
 * Gson-mapped reply for an organisation query, read from the JSON key "data" rather than the
 * "rows" used by the other responses. toString logs the list's size followed by its contents.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.OrgChildrenEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QueryOrgResponse extends ApiResponse {

    /**
     * Starts as an empty list, so a newly built instance returns an empty list from getData
     * instead of null.
     */
    @SerializedName("data")
    private List<OrgChildrenEntity> data = new ArrayList<>();

    public List<OrgChildrenEntity> getData() {
        return data;
    }

    public void setData(List<OrgChildrenEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Calls data.size(), so this relies on data being non-null, including after setData.
        return "QueryOrgResponse{" +
                "size = " + data.size() + " + data=" + data +
                '}';
    }
}
