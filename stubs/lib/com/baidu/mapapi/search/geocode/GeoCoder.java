// Stand-in for the Baidu search SDK (com.baidu.mapapi.search), which the registry doesn't serve: a
// geocoding service answering from the small table in Places, on the main thread. Only the
// members this app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * A city is found by its name, with or without the trailing 市. A point gets the nearest place in
 * the table, if one lies within MAX_DEGREES. Anything else is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private static final double MAX_DEGREES = 5.0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the city up (the address when no city is given); the result comes later.
     */
    public boolean geocode(GeoCodeOption option) {
        String name = option.city != null ? option.city : option.address;
        Object[] place = null;
        for (Object[] row : Places.TABLE) {
            if (row[1].equals(name) || row[1].equals(name + "市")) {
                place = row;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(place == null ? null
                : new LatLng((Double) place[3], (Double) place[4]));
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Finds the place the point lies in; the result comes later.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        Object[] place = null;
        double best = MAX_DEGREES;
        for (Object[] row : Places.TABLE) {
            double distance = Math.hypot(point.latitude - (Double) row[3], point.longitude - (Double) row[4]);
            if (distance <= best) {
                best = distance;
                place = row;
            }
        }
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        if (place != null) {
            address.province = (String) place[0];
            address.city = (String) place[1];
            address.district = (String) place[2];
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Results still on their way are no longer delivered.
     */
    public void destroy() {
        listener = null;
    }
}
