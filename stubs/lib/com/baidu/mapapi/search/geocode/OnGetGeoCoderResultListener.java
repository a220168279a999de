// Stand-in for the Baidu search SDK (com.baidu.mapapi.search), which the registry doesn't serve:
// receives a GeoCoder's results.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
