// Stand-in for the Baidu map SDK's coordinate conversion (com.baidu.platform.comapi.util), which
// the registry doesn't serve. Only the members this app calls.
package com.baidu.platform.comapi.util;

import com.baidu.mapapi.model.LatLng;

public class CoordTrans {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordTrans() {
    }

    /**
     * BD09 to GCJ02, the published inverse of Baidu's offset.
     */
    public static LatLng baiduToGcj(LatLng point) {
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
