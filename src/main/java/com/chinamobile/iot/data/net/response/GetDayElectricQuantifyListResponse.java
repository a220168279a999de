/*
 * Receives a paged list from JSON: Gson fills totalCount from "total" and data from "rows" as
 * DayElectricQuantifyEntity objects; both fields are public and have no accessors.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.DayElectricQuantifyEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDayElectricQuantifyListResponse extends ApiResponse {

    @SerializedName("total")
    public int totalCount;

    @SerializedName("rows")
    public List<DayElectricQuantifyEntity> data;


    @Override
    public String toString() {
        return "GetDayElectricQuantifyListResponse{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
