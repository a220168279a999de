// Stand-in for the Baidu map SDK, which the registry doesn't serve: a marker's image, here the
// view or the drawable resource it was made from. Made by BitmapDescriptorFactory.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    /**
     * Holds no bitmap, so there is nothing to free.
     */
    public void recycle() {
    }
}
