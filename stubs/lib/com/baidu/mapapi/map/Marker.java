// Stand-in for the Baidu map SDK, which the registry doesn't serve: a point shown on a MapView as
// a clickable view. Only the members this app calls.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private final LatLng position;
    private final Bundle extraInfo;
    /** The view MapView shows for it. */
    final View view;

    Marker(MarkerOptions options, View view) {
        this.position = options.position;
        this.extraInfo = options.extraInfo;
        this.view = view;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
