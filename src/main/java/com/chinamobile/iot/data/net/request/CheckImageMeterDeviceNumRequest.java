/*
 * Request body for checking an image meter device number, optionally sent with a record id and a
 * meter number.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class CheckImageMeterDeviceNumRequest extends ApiRequest {
    @SerializedName("imeterNum")
    private String imageMeterDeviceNum;
    @SerializedName("id")
    private String id;
    @SerializedName("meterNum")
    private String meterNum;

    public String getImageMeterDeviceNum() {
        return imageMeterDeviceNum;
    }

    public void setImageMeterDeviceNum(String imageMeterDeviceNum) {
        this.imageMeterDeviceNum = imageMeterDeviceNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Ignores 0 and leaves id as it was, which is null if never set. For example, setId(7) stores
     * "7" and setId(0) changes nothing; Gson's default serialization drops a null id.
     */
    public void setId(int id) {
        if (id != 0)
            this.id = String.valueOf(id);
    }

    public String getMeterNum() {
        return meterNum;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }
}
