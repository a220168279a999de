/*
 * Holds the body of a new-site request. Setters fill the Gson-named fields one by one, and
 * getMenuId gives the caller the menu id that travels outside the body. EditResourceInfoRequest
 * extends it with the site's two ids and reads the menu id through getMenuId.
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;
import com.chinamobile.iot.data.cache.UserMenuId;

/**
 * 新增站点. The keys are those the site list (ResourceInfoEntity) reads back; the region goes in
 * the inherited province, city and district ids.
 */
public class AddResourceInfoRequest extends ApiRequest {
    /**
     * This is a primitive int, so an unset type is sent as 0 rather than left out. The same holds
     * for shareProperty.
     */
    @SerializedName("spotTypeId")
    private int type;
    @SerializedName("spotName")
    private String name;
    @SerializedName("spotAddress")
    private String address;
    @SerializedName("spotProperty")
    private int shareProperty;
    @SerializedName("thirdPartyCode")
    private String thirdCode;
    @SerializedName("orgId")
    private String orgId;
    /**
     * Passed through as the caller's string.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("loginName")
    private String loginName;

    /**
     * Transient, so it is sent only as the menuId query parameter.
     */
    private transient int menuID = UserMenuId.SPORT_MENUID;

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShareProperty(int shareProperty) {
        this.shareProperty = shareProperty;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * EditResourceInfoRequest.getMenuID also reads this. The field is private, has no setter and
     * is set only at construction, so it is always the site menu's id.
     */
    public int getMenuId() {
        return menuID;
    }

    /**
     * Lists this class's fields first and then appends the superclass's toString.
     */
    @Override
    public String toString() {
        return "AddResourceInfoRequest{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", shareProperty=" + shareProperty +
                ", thirdCode='" + thirdCode + '\'' +
                ", orgId='" + orgId + '\'' +
                ", price='" + price + '\'' +
                ", loginName='" + loginName + '\'' +
                ", " + super.toString() +
                '}';
    }
}
