package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

/**
 * 修改密码. Both passwords are set as MD5 strings by the caller.
 */
public class ModifyPasswordRequest extends ApiRequest {
    @SerializedName("account")
    private String account;
    @SerializedName("newPw")
    private String newPw;
    @SerializedName("oldPw")
    private String oldPw;

    /**
     * Transient, so it is sent only as the menuId query parameter, not in the body.
     */
    private transient int menuID = UserMenuId.USERINFO_MENUID;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNewPw(String newPw) {
        this.newPw = newPw;
    }

    public void setOldPw(String oldPw) {
        this.oldPw = oldPw;
    }

    public int getMenuID() {
        return menuID;
    }
}
