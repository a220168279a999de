/*
 * Parcelable pairing a place name with an int value and a latitude and longitude. writeToParcel
 * and the Parcel constructor move the four fields in the order name, value, lat, lng, and that
 * order must match on both sides.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterCount implements Parcelable {

    private String placeName;
    private int value;
    /**
     * lat and lng default to 0.0 until set, so an unset position parcels the same as a real one at
     * 0,0.
     */
    private double lat;
    private double lng;

    public MeterCount() {
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeName);
        dest.writeInt(this.value);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    protected MeterCount(Parcel in) {
        this.placeName = in.readString();
        this.value = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    /**
     * Android rebuilds instances through this creator; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<MeterCount> CREATOR = new Parcelable.Creator<MeterCount>() {
        @Override
        public MeterCount createFromParcel(Parcel source) {
            return new MeterCount(source);
        }

        @Override
        public MeterCount[] newArray(int size) {
            return new MeterCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
