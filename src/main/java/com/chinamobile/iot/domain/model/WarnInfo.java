/*
 * Carries one warning record between Android components: writeToParcel flattens its twelve fields,
 * eleven strings and one byte, and CREATOR rebuilds them through the protected Parcel constructor.
 * Setters fill a record one field at a time with no checks. Only some fields have getters, so
 * address, typeId, levelId, resourceId and updateTime are seen again only through toString or a
 * parcel round trip.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable warning record. Equality and hashing use warnSn alone, so a copy read back from a
 * Parcel matches the list item it was made from.
 */
public class WarnInfo implements Parcelable {

    private String warnSn;
    private String meterSn;
    private String address;
    private boolean processed;
    private String type;
    private String typeId;
    private String level;
    private String levelId;
    private String resourceName;
    private String resourceId;
    private String createTime;
    private String updateTime;

    public WarnInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes. A field added to one method must go in at
     * the same position in the other.
     */
    protected WarnInfo(Parcel in) {
        warnSn = in.readString();
        meterSn = in.readString();
        address = in.readString();
        // Any non-zero byte reads as true, though writeToParcel only ever writes 1 or 0.
        processed = in.readByte() != 0;
        type = in.readString();
        typeId = in.readString();
        level = in.readString();
        levelId = in.readString();
        resourceName = in.readString();
        resourceId = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android looks this up by the field name CREATOR when unparcelling, so it must stay public
     * static with that name; createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<WarnInfo> CREATOR = new Creator<WarnInfo>() {
        @Override
        public WarnInfo createFromParcel(Parcel in) {
            return new WarnInfo(in);
        }

        @Override
        public WarnInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new WarnInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(warnSn);
        dest.writeString(meterSn);
        dest.writeString(address);
        // The boolean goes as a byte, 1 when processed and 0 otherwise, in the fourth position
        // where the constructor reads it back.
        dest.writeByte((byte) (processed ? 1 : 0));
        dest.writeString(type);
        dest.writeString(typeId);
        dest.writeString(level);
        dest.writeString(levelId);
        dest.writeString(resourceName);
        dest.writeString(resourceId);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public String getWarnSn() {
        return warnSn;
    }

    public void setWarnSn(String warnSn) {
        this.warnSn = warnSn;
    }

    public String getMeterSn() {
        return meterSn;
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain WarnInfo, even with the same warnSn.
        if (o == null || getClass() != o.getClass()) return false;
        WarnInfo that = (WarnInfo) o;
        // Two records whose warnSn are both null count as equal, so records lacking a serial
        // number all match each other; in a set, only one of them is kept.
        return warnSn != null ? warnSn.equals(that.warnSn) : that.warnSn == null;
    }

    @Override
    public int hashCode() {
        // Must agree with equals: a null serial hashes to 0, matching the rule that two null
        // serials are equal.
        return warnSn != null ? warnSn.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WarnInfo{" +
                "warnSn='" + warnSn + '\'' +
                ", meterSn='" + meterSn + '\'' +
                ", address='" + address + '\'' +
                ", processed=" + processed +
                ", type='" + type + '\'' +
                ", typeId='" + typeId + '\'' +
                ", level='" + level + '\'' +
                ", levelId='" + levelId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
