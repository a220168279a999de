// Stand-in for the Baidu map SDK, which the registry doesn't serve: a change of map status for
// BaiduMap.animateMapStatus. Made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    /** NaN and null leave the map's zoom and target as they are. */
    final float zoom;
    final LatLng target;

    MapStatusUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
