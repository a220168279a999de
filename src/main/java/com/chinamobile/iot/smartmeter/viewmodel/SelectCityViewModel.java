/*
 * Backs a city-picker screen: loadCities fetches the cities of the stored provinceId into a
 * CityAdapter. Tapping a city returns its province id, name and id to the caller as an OK result
 * and closes the screen. It also exposes a GPS-derived city name and a readiness flag that callers
 * set and the view observes.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.chinamobile.iot.domain.GetCitiesUseCase;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.smartmeter.view.activity.SelectCityActivity;
import com.chinamobile.iot.smartmeter.view.adapter.CityAdapter;

import java.util.ArrayList;

public class SelectCityViewModel extends BaseViewModel {

    private static final String TAG = "SelectCityVM";

    private GetCitiesUseCase getCitiesUseCase;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    private String provinceId;
    private CityAdapter adapter;

    /**
     * Builds the result intent from the tapped City and uses onBackPressed to leave the screen, so
     * the caller receives "key_province_id", "key_city_name" and "key_city_id".
     */
    private CityAdapter.OnCityClickListener onCityClickListener = new CityAdapter.OnCityClickListener() {
        @Override
        public void onItemClick(City city) {
            Intent intent = new Intent();
            intent.putExtra("key_province_id", city.getProvinceId());
            intent.putExtra("key_city_name", city.getName());
            intent.putExtra("key_city_id", city.getId());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    };

    /**
     * Filled through setGpsCity. gspCityReady starts false and is flipped by setGspCityReady when
     * the name is available.
     */
    private ObservableField<String> gpsCity = new ObservableField<>();
    private ObservableBoolean gspCityReady = new ObservableBoolean(false);

    public ObservableField<String> getGpsCity() {
        return gpsCity;
    }

    public void setGpsCity(String name) {
        gpsCity.set(name);
    }

    public ObservableBoolean getGspCityReady() {
        return gspCityReady;
    }

    public void setGspCityReady(boolean isReady) {
        gspCityReady.set(isReady);
    }

    public SelectCityViewModel(SelectCityActivity activity) {
        super(activity);
        // Field initialisers run before the constructor body, so onCityClickListener is already
        // non-null when handed to the adapter.
        this.adapter = new CityAdapter(activity, onCityClickListener);
        this.getCitiesUseCase = new GetCitiesUseCase(activity);
    }

    public void loadCities() {
        // setProvinceId must be called first. Only onNext is overridden, so errors and completion
        // fall to the base ApiSubscriber and the adapter keeps its previous data.
        getCitiesUseCase.setProvinceId(provinceId);
        getCitiesUseCase.execute(new ApiSubscriber<ArrayList<City>>() {
            @Override
            public void onNext(ArrayList<City> result) {
                adapter.setData(result);
            }
        });
    }

    public CityAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void deinitViewModel() {
        if (getCitiesUseCase != null) {
            getCitiesUseCase.unsubscribe();
        }
    }
}
