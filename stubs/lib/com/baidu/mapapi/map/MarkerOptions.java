// Stand-in for the Baidu map SDK, which the registry doesn't serve: what BaiduMap.addOverlay
// makes a Marker from. Only the members this app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Accepted; markers stack in the order they were added.
     */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }
}
