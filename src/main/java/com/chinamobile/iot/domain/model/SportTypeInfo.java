/*
 * Describes one spot type: its name and numeric id, an allow-modify flag, and its creation time,
 * creator and remarks kept as strings. It can be passed between Android components as a Parcel
 * because it writes and reads its six fields in one fixed order.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SportTypeInfo implements Parcelable{

    private String spotTypeName;
    private int spotTypeId;
    private int allowModify;
    private String createTime;
    private String createUser;
    private String remarks;

    /**
     * Reads the fields in the order writeToParcel writes them: name, id, allowModify, then
     * createTime, createUser and remarks. Changing either side alone mismatches every later field.
     */
    protected SportTypeInfo(Parcel in) {
        spotTypeName = in.readString();
        spotTypeId = in.readInt();
        allowModify = in.readInt();
        createTime = in.readString();
        createUser = in.readString();
        remarks = in.readString();
    }

    /**
     * The Parcelable factory the framework uses to rebuild single objects and to allocate typed
     * arrays.
     */
    public static final Creator<SportTypeInfo> CREATOR = new Creator<SportTypeInfo>() {
        @Override
        public SportTypeInfo createFromParcel(Parcel in) {
            return new SportTypeInfo(in);
        }

        @Override
        public SportTypeInfo[] newArray(int size) {
            return new SportTypeInfo[size];
        }
    };

    public String getSpotTypeName() {
        return spotTypeName;
    }

    public void setSpotTypeName(String spotTypeName) {
        this.spotTypeName = spotTypeName;
    }

    public int getSpotTypeId() {
        return spotTypeId;
    }

    public void setSpotTypeId(int spotTypeId) {
        this.spotTypeId = spotTypeId;
    }

    public int getAllowModify() {
        return allowModify;
    }

    public void setAllowModify(int allowModify) {
        this.allowModify = allowModify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Leaves all fields at their Java defaults (null strings, zero ints) so the setters can fill
     * them in.
     */
    public SportTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same six fields in the order the Parcel constructor reads them; flags is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spotTypeName);
        dest.writeInt(spotTypeId);
        dest.writeInt(allowModify);
        dest.writeString(createTime);
        dest.writeString(createUser);
        dest.writeString(remarks);
    }

    @Override
    public String toString() {
        return "SportTypeInfo{" +
                "spotTypeName='" + spotTypeName + '\'' +
                ", spotTypeId=" + spotTypeId +
                ", allowModify=" + allowModify +
                ", createTime='" + createTime + '\'' +
                ", createUser='" + createUser + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
