package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

/**
 * 启用/停用仪表. status is 1 to enable and 0 to disable, sent under the key the meter detail
 * reports it with.
 */
public class SwitchSmartMeterRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String sn;
    @SerializedName("enableStatus")
    private int status;

    /**
     * Transient, so it is sent only as the menuId query parameter.
     */
    private transient int menuID = UserMenuId.SMARTMETER_MENUID;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMenuID() {
        return menuID;
    }
}
