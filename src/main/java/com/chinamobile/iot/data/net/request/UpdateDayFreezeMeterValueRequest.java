/*
 * Builds a request whose JSON body is a type number plus a "rows" array holding one Params entry,
 * and the outer setters write straight into that entry. The constructor creates the row, so each
 * setter can call params.get(0) without a size check; nothing else in the class adds to the list.
 * type starts at 0, and menuID is transient, so Gson leaves it out of the body.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import com.chinamobile.iot.data.cache.UserMenuId;

/**
 * 更新表底
 */

public class UpdateDayFreezeMeterValueRequest extends ApiRequest {

    private transient int  menuID = UserMenuId.SMARTMETER_MENUID;

    @SerializedName("type")
    private  int type = 0;

    @SerializedName("rows")
    private List<Params> params = new ArrayList<>();

    /**
     * Creating the row here keeps params.get(0) from throwing IndexOutOfBoundsException in every
     * outer setter.
     */
    public  UpdateDayFreezeMeterValueRequest(){
        params.add(new Params());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMeterSn(String meterSn) {
         this.params.get(0).setMeterSn(meterSn);
    }

    public void setDeviceIds(String deviceIds) {
         this.params.get(0).setDeviceIds(deviceIds);
    }

    public void setCommunicationWay(int communicationWay) {
         this.params.get(0).setCommunicationWay(communicationWay);
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    /**
     * Writes the private field directly, which Java allows because Params is nested in this class.
     */
    public void setProductId(String productId) {
        this.params.get(0).productId = productId;
    }


    @Override
    public String toString() {
        return "UpdateDayFreezeMeterValueRequest{" +
                "type=" + type +
                ", params=" + params +
                '}';
    }

    public static class Params{

        @SerializedName("productId")
        private String productId;

        @SerializedName("meterNum")
        private String meterSn;

        @SerializedName("deviceId")
        private String deviceIds;

        public String deviceTime = "";

        @SerializedName("communicationWay")
        private int communicationWay;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setMeterSn(String meterSn) {
            this.meterSn = meterSn;
        }

        public void setDeviceIds(String deviceIds) {
            this.deviceIds = deviceIds;
        }

        public void setCommunicationWay(int communicationWay) {
            this.communicationWay = communicationWay;
        }

        public String getMeterSn() {
            return meterSn;
        }

        public String getDeviceIds() {
            return deviceIds;
        }

        public int getCommunicationWay() {
            return communicationWay;
        }
    }
}
