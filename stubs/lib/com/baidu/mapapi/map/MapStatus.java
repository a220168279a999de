// Stand-in for the Baidu map SDK, which the registry doesn't serve: where a map looks and how
// close. Only the members this app uses.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * A status read from BaiduMap has every field; one from the Builder only what was set (zoom NaN
 * and target null otherwise), and applying it keeps the map's values for the rest.
 */
public final class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final LatLngBounds bound;
    /** The target's point on the map view, in pixels. */
    public final Point targetScreen;

    MapStatus(float zoom, LatLng target, LatLngBounds bound, Point targetScreen) {
        this.zoom = zoom;
        this.target = target;
        this.bound = bound;
        this.targetScreen = targetScreen;
    }

    public static final class Builder {
        private float zoom = Float.NaN;
        private LatLng target;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, null, null);
        }
    }
}
