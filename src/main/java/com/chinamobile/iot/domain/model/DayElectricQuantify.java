/*
 * Parcelable record of one dated reading that carries up to three float values with matching int
 * types, plus device and resource identifiers. Instances cross Android component boundaries
 * through writeToParcel and CREATOR, which must read fields back in exactly the order they were
 * written. Identity rests on the date alone, so equals and hashCode treat two readings of the same
 * date as one. getCurrentLoopValue picks which of the three values applies, using deviceType and
 * currentLoop.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DayElectricQuantify implements Parcelable {
    /**
     * Sole field used by equals and hashCode; a null date is equal only to another null date.
     */
    private String date;
    private float value;
    private int type;
    private String id;
    private String meterSn;
    private String deviceId;
    private String rate;
    private String resourceId;
    private String resourceType;
    private String photoUrl;
    private int deviceType;
    private float value2;
    private float value3;
    private int type2;
    private int type3;
    /**
     * Selects value, value2 or value3 in getCurrentLoopValue, but only when deviceType is 3.
     */
    private int currentLoop;

    public DayElectricQuantify() {
    }

    /**
     * Reads the parcel in the exact sequence writeToParcel writes it, which differs from the field
     * declaration order; a new field must be added at the same position in both methods, or every
     * later field shifts.
     */
    protected DayElectricQuantify(Parcel in) {
        date = in.readString();
        value = in.readFloat();
        value2 = in.readFloat();
        value3 = in.readFloat();
        type = in.readInt();
        type2 = in.readInt();
        type3 = in.readInt();
        id = in.readString();
        meterSn = in.readString();
        deviceId = in.readString();
        rate = in.readString();
        resourceId = in.readString();
        resourceType = in.readString();
        photoUrl = in.readString();
        deviceType = in.readInt();
        currentLoop = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild instances from a parcel; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<DayElectricQuantify> CREATOR = new Creator<DayElectricQuantify>() {
        @Override
        public DayElectricQuantify createFromParcel(Parcel in) {
            return new DayElectricQuantify(in);
        }

        @Override
        public DayElectricQuantify[] newArray(int size) {
            return new DayElectricQuantify[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeterSn() {
        return meterSn;
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public float getValue3() {
        return value3;
    }

    public void setValue3(float value3) {
        this.value3 = value3;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public int getCurrentLoop() {
        return currentLoop;
    }

    public void setCurrentLoop(int currentLoop) {
        this.currentLoop = currentLoop;
    }

    @Override
    public String toString() {
        return "DayElectricQuantify{" +
                "date='" + date + '\'' +
                ", value=" + value +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", type=" + type +
                ", type2=" + type2 +
                ", type3=" + type3 +
                ", id='" + id + '\'' +
                ", meterSn='" + meterSn + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", rate='" + rate + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", deviceType=" + deviceType +
                ", currentLoop=" + currentLoop +
                '}';
    }

    /**
     * Two readings with the same date compare equal even when every value, type or id differs, so
     * a HashSet or List.remove of these objects deduplicates or matches by date only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DayElectricQuantify quantify = (DayElectricQuantify) o;

        return date != null ? date.equals(quantify.date) : quantify.date == null;

    }

    /**
     * Consistent with equals: hashes the date only and gives 0 for a null date, so all undated
     * readings share one hash.
     */
    @Override
    public int hashCode() {
        return date != null ? date.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the float values before the int types and the strings after them; this sequence is
     * the layout the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeFloat(value);
        dest.writeFloat(value2);
        dest.writeFloat(value3);
        dest.writeInt(type);
        dest.writeInt(type2);
        dest.writeInt(type3);
        dest.writeString(id);
        dest.writeString(meterSn);
        dest.writeString(deviceId);
        dest.writeString(rate);
        dest.writeString(resourceId);
        dest.writeString(resourceType);
        dest.writeString(photoUrl);
        dest.writeInt(deviceType);
        dest.writeInt(currentLoop);
    }

    /**
     * 返回对应loop的值
     */
    public float getCurrentLoopValue() {
        // For deviceType 3, currentLoop 2 returns value2, 3 returns value3, and any other loop,
        // including 0 or 1, falls back to value; for example deviceType 3, currentLoop 2, value
        // 1.5, value2 4.0 gives 4.0. Any other deviceType returns value and ignores currentLoop.
        if (deviceType == 3) {
            if (currentLoop == 2) {
                return getValue2();
            } else if (currentLoop == 3) {
                return getValue3();
            } else {
                return getValue();
            }
        } else {
            return getValue();
        }
    }
}
