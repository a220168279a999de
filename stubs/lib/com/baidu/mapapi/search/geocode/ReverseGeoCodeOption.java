// Stand-in for the Baidu search SDK (com.baidu.mapapi.search), which the registry doesn't serve:
// a reverse geocode request (a point). Only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
