package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 查询组织节点的下级. orgId is also the key under which DataManager caches the answer.
 */
public class QueryOrgRequest extends ApiRequest {
    @SerializedName("orgId")
    private String orgId;
    /**
     * True when orgId is the user's own organization, i.e. the first level shown.
     */
    @SerializedName("firstPost")
    private boolean firstPost;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setFirstPost(boolean firstPost) {
        this.firstPost = firstPost;
    }

    @Override
    public String toString() {
        return "QueryOrgRequest{" +
                "orgId='" + orgId + '\'' +
                ", firstPost=" + firstPost +
                '}';
    }
}
