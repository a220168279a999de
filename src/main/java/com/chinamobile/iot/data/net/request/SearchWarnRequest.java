/*
 * Pages a keyword search of warnings within one organization. startIndex picks the page and is
 * sent as 0 when unset, and getKeyWord returns the stored keyword.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 按关键字搜索预警, one page at a time.
 */
public class SearchWarnRequest extends ApiRequest {
    @SerializedName("orgId")
    private String orgId;
    @SerializedName("keyWord")
    private String keyWord;
    @SerializedName("startIndex")
    private int startIndex;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
