/*
 * Gson model of paging data. Only totalCount is public; the other counters are reachable only
 * through toString.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 分页组件
 */

public class PageEntity {
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("nextPage")
    private int nextPage;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * The JSON key prePage fills perPage.
     */
    @SerializedName("prePage")
    private int perPage;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("totalPage")
    private int totalPage;

    @Override
    public String toString() {
        return "PageEntity{" +
                "currentPage=" + currentPage +
                ", nextPage=" + nextPage +
                ", pageSize=" + pageSize +
                ", perPage=" + perPage +
                ", totalCount=" + totalCount +
                ", totalPage=" + totalPage +
                '}';
    }
}
