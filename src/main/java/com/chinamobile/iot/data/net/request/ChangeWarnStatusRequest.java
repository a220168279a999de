/*
 * Request body for changing alarm status. It sends alarm ids, meter numbers and the current login
 * name, and keeps a menu id for the caller. The menu id is transient, so Gson leaves it out of the
 * JSON.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

public class ChangeWarnStatusRequest extends ApiRequest {
    @SerializedName("alarmIds")
    private String alarmId;
    @SerializedName("meterNums")
    private String sn;
    @SerializedName("curUserLoginName")
    private String loginName;

    private transient int menuID;

    {
        // Defaults to the warning menu constant, so callers set it only when another menu applies.
        menuID = UserMenuId.WARNING_MENUID;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * setMenuId/getMenuId and getMenuID/setMenuID below read and write the same field, so either
     * pair can be used.
     */
    public void setMenuId(int menuId) {
        this.menuID = menuId;
    }

    public int getMenuId() {
        return menuID;
    }

    @Override
    public String toString() {
        return "ChangeWarnStatusRequest{" +
                "alarmId='" + alarmId + '\'' +
                '}';
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }
}
