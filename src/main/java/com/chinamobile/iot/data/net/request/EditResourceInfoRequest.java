package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 编辑站点: the add request's fields plus the two ids of the site, the numeric "id" and the
 * String "spotId", as ResourceInfoEntity reads them.
 */
public class EditResourceInfoRequest extends AddResourceInfoRequest {
    @SerializedName("id")
    private int keyId;
    @SerializedName("spotId")
    private String id;

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The numeric org id is stored as its decimal string in the same orgId field.
     */
    public void setOrgId(int orgId) {
        setOrgId(String.valueOf(orgId));
    }

    public int getMenuID() {
        return getMenuId();
    }

    @Override
    public String toString() {
        return "EditResourceInfoRequest{" +
                "keyId=" + keyId +
                ", id='" + id + '\'' +
                ", " + super.toString() +
                '}';
    }
}
