/*
 * Holds the logged-in user's identity, login token, role, organisation and managed province, city
 * and district. It moves them between Android components through a Parcel. The protected Parcel
 * constructor and writeToParcel must walk the fields in the same order, and CREATOR is the hook
 * Android uses to rebuild an instance from that Parcel. userName, roleType, roleId and roleName
 * have setters but no getters in this class, so their values are read back only through toString,
 * the Parcel or Java serialization.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The logged-in user with the area it manages. Parcelable for Intent extras and Serializable for
 * the copy MyApp keeps in preferences.
 */
public class AccountInfo implements Parcelable, Serializable {

    /**
     * A fixed serialization version: Java deserialization rejects a stored copy whose class
     * version differs, so changing this number makes copies written earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String userName;
    private String account;
    private String token;
    private boolean firstLogin;
    private String roleType;
    private String roleId;
    private String roleName;
    private String orgId;
    private String companyId;
    private String managedProvince;
    private String provinceId;
    private String managedCity;
    private String cityId;
    private String managedDistrict;
    private String districtId;

    /**
     * uid is the only value a constructor takes. Every other string starts null and firstLogin
     * starts false until a setter runs.
     */
    public AccountInfo(String uid) {
        this.uid = uid;
    }

    /**
     * Reads in the same order writeToParcel writes. A field added to one method must go in at
     * the same position in the other.
     */
    protected AccountInfo(Parcel in) {
        uid = in.readString();
        userName = in.readString();
        account = in.readString();
        token = in.readString();
        firstLogin = in.readByte() != 0;
        roleType = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        orgId = in.readString();
        companyId = in.readString();
        managedProvince = in.readString();
        provinceId = in.readString();
        managedCity = in.readString();
        cityId = in.readString();
        managedDistrict = in.readString();
        districtId = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels an
     * AccountInfo, so renaming or removing it breaks reading one from a Parcel.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Only allocates the array; each slot stays null until filled by the caller.
            return new AccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. All these fields except firstLogin are strings,
        // so swapping, say, the uid and userName writes without the same swap in the constructor
        // raises no error and just lands each value in the other's field.
        dest.writeString(uid);
        dest.writeString(userName);
        dest.writeString(account);
        dest.writeString(token);
        // firstLogin goes out as a single byte, 1 or 0, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte((byte) (firstLogin ? 1 : 0));
        dest.writeString(roleType);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(orgId);
        dest.writeString(companyId);
        dest.writeString(managedProvince);
        dest.writeString(provinceId);
        dest.writeString(managedCity);
        dest.writeString(cityId);
        dest.writeString(managedDistrict);
        dest.writeString(districtId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * uid has no setter, so it keeps the value given at construction or read from a Parcel.
     */
    public String getUid() {
        return uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getManagedProvince() {
        return managedProvince;
    }

    public void setManagedProvince(String managedProvince) {
        this.managedProvince = managedProvince;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getManagedCity() {
        return managedCity;
    }

    public void setManagedCity(String managedCity) {
        this.managedCity = managedCity;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getManagedDistrict() {
        return managedDistrict;
    }

    public void setManagedDistrict(String managedDistrict) {
        this.managedDistrict = managedDistrict;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    @Override
    public String toString() {
        // token is the one field left out of this text. Every other field appears, with unset ones
        // shown as null.
        return "AccountInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", account='" + account + '\'' +
                ", firstLogin=" + firstLogin +
                ", roleType='" + roleType + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", managedProvince='" + managedProvince + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", managedCity='" + managedCity + '\'' +
                ", cityId='" + cityId + '\'' +
                ", managedDistrict='" + managedDistrict + '\'' +
                ", districtId='" + districtId + '\'' +
                '}';
    }
}
