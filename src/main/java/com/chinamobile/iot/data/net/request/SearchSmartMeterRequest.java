package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 按关键字搜索仪表, within the inherited province, city and district.
 */
public class SearchSmartMeterRequest extends ApiRequest {
    @SerializedName("keyWord")
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
