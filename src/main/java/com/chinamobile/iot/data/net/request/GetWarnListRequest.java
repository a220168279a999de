/*
 * Builds a paged warning-list query scoped by user and organization, with optional level, type and
 * device filters. The device type is a String, so, like the level and type, it is left out when
 * null.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 预警列表, one page at a time. A level or type left null is not filtered on.
 */
public class GetWarnListRequest extends ApiRequest {
    @SerializedName("loginName")
    private String loginName;
    @SerializedName("orgId")
    private String orgId;
    @SerializedName("levelDictId")
    private String levelDictId;
    @SerializedName("typeDictId")
    private String typeDictId;
    @SerializedName("deviceType")
    private String deviceType;
    /**
     * startIndex and itemsPerPage are primitive ints, so both are always in the body and read 0
     * when the caller leaves them unset.
     */
    @SerializedName("startIndex")
    private int startIndex;
    @SerializedName("itemsPerPage")
    private int itemsPerPage;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setLevelDictId(String levelDictId) {
        this.levelDictId = levelDictId;
    }

    public void setTypeDictId(String typeDictId) {
        this.typeDictId = typeDictId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
