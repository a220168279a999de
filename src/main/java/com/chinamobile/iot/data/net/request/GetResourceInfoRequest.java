package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 站点列表/搜索, one page at a time.
 */
public class GetResourceInfoRequest extends ApiRequest {
    @SerializedName("orgId")
    private String orgId;
    @SerializedName("keyWord")
    private String keyWord;
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Sent under the key the site list reports it with. Kept as a String so that null (no filter)
     * leaves the key out; the int form is stored as its decimal string.
     */
    @SerializedName("allowModify")
    private String canModified;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCanModified(String canModified) {
        this.canModified = canModified;
    }

    public void setCanModified(int canModified) {
        this.canModified = String.valueOf(canModified);
    }
}
