// Stand-in for the Baidu map SDK, which the registry doesn't serve: marker images. Only the
// members this app calls.
package com.baidu.mapapi.map;

import android.support.annotation.DrawableRes;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Each marker using it shows its own ImageView of the drawable.
     */
    public static BitmapDescriptor fromResource(@DrawableRes int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    /**
     * The marker using it shows this view itself.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view, 0);
    }
}
