/*
 * Gson-mapped reply holding a list of smart meters taken from the JSON "rows" array.
 * SearchSmartMeterResponse subclasses it to reuse this shape, so changes to the field or its key
 * affect search results as well.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.SmartMeterEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSmartMeterListResponse extends ApiResponse {

    @SerializedName("rows")
    private List<SmartMeterEntity> smartMeters;

    public List<SmartMeterEntity> getSmartMeters() {
        return smartMeters;
    }

    public void setSmartMeters(List<SmartMeterEntity> smartMeters) {
        this.smartMeters = smartMeters;
    }

    @Override
    public String toString() {
        return "GetSmartMeterListResponse{" +
                "smartMeters=" + smartMeters +
                '}';
    }
}
