package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 登录请求. Only loginName and password go into the body. DataManager sends a copy built from
 * the name and the MD5, so the server receives the MD5 as "password".
 */
public class LoginRequest extends ApiRequest {
    @SerializedName("loginName")
    private String name;
    @SerializedName("password")
    private String password;

    /**
     * The MD5 of the password and the save flag stay on the client: transient, so Gson skips them.
     */
    private transient String md5Pw;
    private transient boolean savedPassword;

    public LoginRequest() {
    }

    public LoginRequest(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMd5Pw() {
        return md5Pw;
    }

    public void setMd5Pw(String md5Pw) {
        this.md5Pw = md5Pw;
    }

    public boolean isSavedPassword() {
        return savedPassword;
    }

    public void setSavedPassword(boolean savedPassword) {
        this.savedPassword = savedPassword;
    }
}
