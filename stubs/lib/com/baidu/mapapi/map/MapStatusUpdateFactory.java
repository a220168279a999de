// Stand-in for the Baidu map SDK, which the registry doesn't serve: makes map status changes.
// Only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.zoom, status.target);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(Float.NaN, target);
    }
}
