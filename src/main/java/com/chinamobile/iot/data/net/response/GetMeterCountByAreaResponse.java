/*
 * Gson-mapped reply that carries the per-area meter counts from the JSON "rows" array, on top of
 * the shared ApiResponse fields.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.MeterCountEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMeterCountByAreaResponse extends ApiResponse {

    @SerializedName("rows")
    public List<MeterCountEntity> meterCounts;
}
