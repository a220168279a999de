/*
 * Request body for fetching warning menu entries. The key is preset to "alarmLevel", and a level
 * dictionary id and a device type String can be added.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class GetWarnMenuRequest extends ApiRequest {
    @SerializedName("key")
    private String key;
    @SerializedName("levelDictId")
    private String levelDictId;

    @SerializedName("deviceType")
    private String deviceType;

    {
        key = "alarmLevel";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLevelDictId() {
        return levelDictId;
    }

    public void setLevelDictId(String levelDictId) {
        this.levelDictId = levelDictId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Parses deviceType with Integer.parseInt and returns 0 when parsing fails. For example, "3"
     * gives 3, while null, "abc" or " 3" with a leading space all give 0, so 0 also marks an
     * unusable value.
     */
    public int getDeviceTypeInt() {
        try {
            return Integer.parseInt(deviceType);
        } catch (NumberFormatException e) {
            // not a number: fall back to 0
        }
        return 0;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "GetWarnMenuRequest{" +
                "key='" + key + '\'' +
                ", levelDictId='" + levelDictId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
