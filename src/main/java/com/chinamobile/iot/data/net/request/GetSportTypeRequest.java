/*
 * Sends only the company id. When it is left null, Gson omits the key from the body.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 站点类型列表 of one company.
 */
public class GetSportTypeRequest extends ApiRequest {
    @SerializedName("companyId")
    private String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
