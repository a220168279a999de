/*
 * Request body for the smart-meter list. It sends two latitude/longitude pairs under the "m" and
 * "v" prefixes and a map level, alongside the inherited user and region ids.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class GetSmartMeterListRequest extends ApiRequest {

    /**
     * The four coordinates are doubles with no range check and are 0.0 when unset.
     */
    @SerializedName("mLat")
    private double MLat;
    @SerializedName("mLng")
    private double MLng;
    @SerializedName("vLat")
    private double VLat;
    @SerializedName("vLng")
    private double VLng;
    /**
     * Starts at 3 unless the caller sets another level.
     */
    @SerializedName("mapLevel")
    private int mapLevel = 3;//地图缩放等级

    public double getMLat() {
        return MLat;
    }

    public void setMLat(double MLat) {
        this.MLat = MLat;
    }

    public double getMLng() {
        return MLng;
    }

    public void setMLng(double MLng) {
        this.MLng = MLng;
    }

    public double getVLat() {
        return VLat;
    }

    public void setVLat(double VLat) {
        this.VLat = VLat;
    }

    public double getVLng() {
        return VLng;
    }

    public void setVLng(double VLng) {
        this.VLng = VLng;
    }

    public int getMapLevel() {
        return mapLevel;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    /**
     * Omits mapLevel and the inherited ids.
     */
    @Override
    public String toString() {
        return "GetSmartMeterListRequest{" +
                "MLat=" + MLat +
                ", MLng=" + MLng +
                ", VLat=" + VLat +
                ", VLng=" + VLng +
                '}';
    }
}
