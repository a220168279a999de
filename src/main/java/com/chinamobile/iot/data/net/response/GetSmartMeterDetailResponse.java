/*
 * Gson-mapped reply for one smart meter's details. The JSON key "rows" is bound to a single
 * SmartMeterDetailEntity, not a list, so this response expects an object under "rows" where the
 * list responses expect an array.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.SmartMeterDetailEntity;
import com.google.gson.annotations.SerializedName;

public class GetSmartMeterDetailResponse extends ApiResponse {

    /**
     * Singular type under a key that other responses use for arrays; changing it to a List would
     * change the JSON shape this class accepts.
     */
    @SerializedName("rows")
    private SmartMeterDetailEntity smartMeterDetailEntity;

    public SmartMeterDetailEntity getSmartMeterDetailEntity() {
        return smartMeterDetailEntity;
    }

    public void setSmartMeterDetailEntity(SmartMeterDetailEntity smartMeterDetailEntity) {
        this.smartMeterDetailEntity = smartMeterDetailEntity;
    }

    @Override
    public String toString() {
        return "GetSmartMeterDetailResponse{" +
                "smartMeterDetailEntity = " + smartMeterDetailEntity+
                '}';
    }
}
