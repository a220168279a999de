/*
 * Gson-mapped reply for one page of warnings. It binds the JSON "rows" array to the warning list
 * and "page" to a PageEntity with the paging details. Both are public fields, read directly by
 * callers.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.PageEntity;
import com.chinamobile.iot.data.entity.WarnEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWarnListResponse extends ApiResponse {
    @SerializedName("page")
    public PageEntity page;

    @SerializedName("rows")
    public List<WarnEntity> warnList;

    @Override
    public String toString() {
        return "GetWarnListResponse{" +
                "page=" + page +
                ", warnList=" + warnList +
                '}';
    }
}
