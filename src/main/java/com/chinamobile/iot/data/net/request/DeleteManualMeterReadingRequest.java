/*
 * Request body for deleting manual meter readings. It sends a meter number and the ids to delete,
 * the latter as one String under the key "delteList".
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

public class DeleteManualMeterReadingRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String meterNum;
    @SerializedName("delteList")
    private String deleteId;


    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public String getDeleteId() {
        return deleteId;
    }

    @Override
    public String toString() {
        return "DeleteMeterReadingRequest{" +
                "meterNum='" + meterNum + '\'' +
                ", deleteId='" + deleteId + '\'' +
                '}';
    }

    /**
     * Returns the manual-meter menu constant whatever the object's state. It is a method, not a
     * field, so it is not part of the serialized body.
     */
    public int getMenuID() {
        return UserMenuId.MANUAL_METER_MENUID;
    }
}
