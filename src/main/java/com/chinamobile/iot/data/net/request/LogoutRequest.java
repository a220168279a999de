/*
 * Request body for logging out, built either from a login name and the inherited user id or from a
 * token alone. There is no getter for the token.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest extends ApiRequest {
    @SerializedName("loginName")
    private String loginName;
    @SerializedName("token")
    private String token;

    public LogoutRequest() {
    }

    /**
     * The uid goes through the inherited setter, so it is sent under "userId".
     */
    public LogoutRequest(String loginName, String uid) {
        this.loginName = loginName;
        setUid(uid);
    }


    /**
     * Sets only the token; loginName and uid stay null.
     */
    public LogoutRequest(String token) {
        this.token = token;
        this.setToken(token);
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LogoutRequest{" +
                "loginName='" + loginName + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
