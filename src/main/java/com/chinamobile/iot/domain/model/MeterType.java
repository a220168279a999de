/*
 * Parcelable wrapper around one int device type, parcelled as a single int.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterType implements Parcelable {

    private int deviceType;

    /**
     * No no-argument constructor exists, so callers must supply a device type up front;
     * setDeviceType can change it later.
     */
    public MeterType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Reads the single int written by writeToParcel; any added field needs the same order in both
     * methods.
     */
    protected MeterType(Parcel in) {
        deviceType = in.readInt();
    }

    public static final Creator<MeterType> CREATOR = new Creator<MeterType>() {
        @Override
        public MeterType createFromParcel(Parcel in) {
            return new MeterType(in);
        }

        @Override
        public MeterType[] newArray(int size) {
            return new MeterType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceType);
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "MeterType{" +
                "deviceType=" + deviceType +
                '}';
    }
}
