/*
 * Shows a picked map position as text and checks, through a Baidu reverse geocode, that the
 * position lies in a city set beforehand. setCity must be called before checkGPSInCity.
 * checkGPSInCity sends the request and shows a loading dialog. The shared listener closes the
 * dialog and compares the two city names with isTowCitySame. On a match it returns the position to
 * the calling activity under "key_select_gps_loc" and finishes; otherwise it shows a toast naming
 * both cities. The geocoder is created lazily and released in deinitViewModel.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chinamobile.iot.smartmeter.R;

public class FetchGpsInMapViewModel extends LoadingViewModel {
    public ObservableField<String> loc = new ObservableField<>();
    public ObservableField<Boolean> flag = new ObservableField<>(false);
    private static final String TAG = "FetchGpsInMapViewModel";
    private GeoCoder geoSearch;
    private String city;
    public FetchGpsInMapViewModel(Activity activity) {
        super(activity);
    }

    /**
     * Creates the geocoder on first use and binds the shared listener once, so repeated checks
     * reuse one instance; after deinitViewModel clears it, the next call builds a fresh one.
     */
    public GeoCoder getGeoCoder() {
        if (geoSearch == null) {
            geoSearch = GeoCoder.newInstance();
            geoSearch.setOnGetGeoCodeResultListener(geoResult);
        }
        return geoSearch;
    }
    @Override
    protected String getLoadingDialogTitle() {
        return "";
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.checking_resource_info_in_same_city);
    }

    public void setLoc(LatLng pos) {
        if (pos == null) {
            loc.set(activity.getString(R.string.not_fetch_gps_info));
        } else {
            // The format resource receives longitude first, then latitude.
            String msg = activity.getString(R.string.lat_lng_value, pos.longitude, pos.latitude);
            loc.set(msg);
        }
    }

    public void setFlag(boolean b) {
        flag.set(b);
    }

    public void checkGPSInCity(LatLng pos) {
        // Without a target city there is nothing to compare against, so no geocode request is
        // sent.
        if (TextUtils.isEmpty(city)) {
            Toast.makeText(activity, "城市名称为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(pos);
        // A false return is treated as a failed request. The loading dialog is shown only on
        // success, because only then does a result arrive in the listener to dismiss it.
        boolean result = getGeoCoder().reverseGeoCode(reverseGeoCodeOption);
        if (!result) {
            Toast.makeText(activity, "无法验证坐标的地理位置信息, 请稍后重试!", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog();
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    private final OnGetGeoCoderResultListener geoResult = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // No forward geocode is requested by this class; this handler only reports a missing
            // or failed result.
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Dismissed before any check so the dialog closes on failure as well as on success.
            dismissLoadingDialog();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            // The position sent back is the one in the geocode result, not the one passed to
            // checkGPSInCity.
            LatLng pos = result.getLocation();
            String city = result.getAddressDetail().city;
            // The outer field is named explicitly because the local city shadows it. A result of 0
            // (null name or an exception while comparing) counts as a match, like 1.
            int sameCityFlag = isTowCitySame(FetchGpsInMapViewModel.this.city, city);
            if (sameCityFlag >= 0) {
                Intent intent = new Intent();
                intent.putExtra("key_select_gps_loc", pos);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_in_same_city, FetchGpsInMapViewModel.this.city, city), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Compares two city names, dropping everything from the first "市" when both names contain it.
     * Returns 1 for the same city, -1 for different cities, and 0 when either name is null or the
     * comparison throws. Example: "北京市" and "北京市海淀区" are both cut to "北京", giving 1. For "北京" and
     * "北京市", the first has no "市", so the whole strings are compared, giving -1.
     */
    public static int isTowCitySame(String city1, String city2) {
        if (city1 == null || city2 == null) {
            return 0;
        }
        Log.i(TAG, "city1 = " + city1);
        Log.i(TAG, "city2 = " + city2);
        try {
            int index = city1.indexOf("市");
            int index2 = city2.indexOf("市");
            // Requiring index > 0 avoids comparing empty prefixes when "市" is the first character
            // or missing.
            return (index > 0 && index2 > 0) ? (city1.substring(0, index).equals(city2.substring(0, index2)) ? 1 : -1) : (city1.equals(city2) ? 1 : -1);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void deinitViewModel() {
        // Destroyed and cleared so a later getGeoCoder call cannot reuse a destroyed instance.
        if (geoSearch != null) {
            geoSearch.destroy();
            geoSearch = null;
        }
    }
}
