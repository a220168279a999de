// Stand-in for the Baidu map SDK, which the registry doesn't serve: SDK set-up, here only the
// coordinate type the app chose. Only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    /**
     * Nothing to set up: the stand-in map draws no tiles and needs no key.
     */
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
