/*
 * Reads and writes cached city and district location data through an ApiDataRepository built from
 * the application context. Lookups return City or District objects directly, or a two-element
 * latitude/longitude array through getCityCoord and getDistrictCoord. The store methods and the
 * GPS-by-name methods pass straight through to the repository. Every call is synchronous; no
 * Observable is involved.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.repository.ApiDataRepository;
import com.chinamobile.iot.domain.repository.ApiRepository;

public class StoreAddrLocUseCase {

    private static final String TAG = "StoreAddrLocUseCase";

    private ApiRepository repository;

    public StoreAddrLocUseCase(Context context) {
        repository = new ApiDataRepository(context.getApplicationContext());
    }

    /**
     * Returns null when no city is stored or when both lat and lng are negative. For example, (-1,
     * -1) gives null, while (-1, 116.4) still yields {-1, 116.4}.
     */
    public double[] getCityCoord(String provinceId, String cityId) {
        City city = repository.getCityAddress(provinceId, cityId);
        if (city == null) {
            return null;
        } else {
            double lat = city.getLat();
            double lng = city.getLng();
            if (lat < 0 && lng < 0) {
                return null;
            } else {
                // Index 0 holds the latitude and index 1 the longitude.
                double[] loc = new double[2];
                loc[0] = city.getLat();
                Log.e(TAG, "getCityCoord loc[0] = " + loc[0]);
                loc[1] = city.getLng();
                Log.e(TAG, "getCityCoord loc[1] = " + loc[1]);
                return loc;
            }
        }
    }

    public void storeCityCoord(City city) {
        repository.setCityAddress(city);
    }

    public void storeDistrictCoord(District district) {
        repository.setDistrictAddress(district);
    }

    public City getCity(String provinceId, String cityId) {
        return repository.getCityAddress(provinceId, cityId);
    }

    public District getDistrict(String cityId, String districtId) {
        return repository.getDistrictAddress(cityId, districtId);
    }

    /**
     * Follows the same rule as getCityCoord, but is keyed by city and district id and logs at
     * verbose rather than error level.
     */
    public double[] getDistrictCoord(String cityId, String districtId) {
        District district = repository.getDistrictAddress(cityId, districtId);
        if (district == null) {
            return null;
        } else {
            double lat = district.getLat();
            double lng = district.getLng();
            if (lat < 0 && lng < 0) {
                return null;
            } else {
                double[] loc = new double[2];
                loc[0] = district.getLat();
                Log.v(TAG, "getDistrictCoord loc[0] = " + loc[0]);
                loc[1] = district.getLng();
                Log.v(TAG, "getDistrictCoord loc[1] = " + loc[1]);
                return loc;
            }
        }
    }


    public void storeCityGps(City city) {
        repository.storeCityGps(city);
    }

    public City getStoredCityGps(String cityName) {
        return repository.getStoredCityGps(cityName);
    }

    /**
     * Looks up by the city's name only, so a null city throws NullPointerException.
     */
    public City getStoredCityGps(City city) {
        return repository.getStoredCityGps(city.getName());
    }

}
