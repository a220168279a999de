/*
 * Drives a single-screen province → city → district picker with one adapter per level. Each load
 * method first shows a loading state, then fills its adapter and switches the visible list when
 * the request completes. It also switches on error, so the spinner never stays up after a failure.
 * The ids used by the city and district requests must be set by the caller before loading. Use
 * cases are created lazily and released in deinitViewModel.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.util.Log;

import com.chinamobile.iot.domain.GetCitiesUseCase;
import com.chinamobile.iot.domain.GetDistrictsUseCase;
import com.chinamobile.iot.domain.GetProvinceUseCase;
import com.chinamobile.iot.domain.model.City;
import com.chinamobile.iot.domain.model.District;
import com.chinamobile.iot.domain.model.Province;
import com.chinamobile.iot.smartmeter.view.adapter.CityAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.DistrictAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.ProvinceAdapter;

import java.util.ArrayList;

public class SelectAreaViewModel extends BaseViewModel {
    private static final String TAG = "SelectAreaViewModel";

    private String provinceId;
    private String cityId;
    private String districtId;
    private GetCitiesUseCase getCityUseCase;
    private GetDistrictsUseCase getDistrictsUseCase;
    private GetProvinceUseCase getProvinceUseCase;
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public DistrictAdapter districtAdapter;

    public ObservableBoolean provinceSelected = new ObservableBoolean(false);
    public ObservableBoolean citySelected = new ObservableBoolean(false);
    public ObservableBoolean districtSelected = new ObservableBoolean(false);
    public ObservableBoolean showLoading = new ObservableBoolean(true);

    public SelectAreaViewModel(Activity activity,
                               ProvinceAdapter.OnProvinceClickListener provinceListener,
                               CityAdapter.OnCityClickListener cityListener,
                               DistrictAdapter.OnDistrictClickListener districtlistener) {
        super(activity);
        provinceAdapter = new ProvinceAdapter(activity, provinceListener);
        cityAdapter = new CityAdapter(activity, cityListener);
        districtAdapter = new DistrictAdapter(activity, districtlistener);
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Lazily creates the use case on first access. deinitViewModel nulls the field, so a later
     * call builds a fresh instance rather than reusing an unsubscribed one.
     */
    public GetCitiesUseCase getGetCityUseCase() {
        if (getCityUseCase == null) {
            getCityUseCase = new GetCitiesUseCase(activity);
        }
        return getCityUseCase;
    }

    public GetDistrictsUseCase getGetDistrictsUseCase() {
        if (getDistrictsUseCase == null) {
            getDistrictsUseCase = new GetDistrictsUseCase(activity);
        }
        return getDistrictsUseCase;
    }

    public GetProvinceUseCase getGetProvinceUseCase() {
        if (getProvinceUseCase == null) {
            getProvinceUseCase = new GetProvinceUseCase(activity);
        }
        return getProvinceUseCase;
    }

    /**
     * Clears only the city and district flags. provinceSelected keeps its current value while
     * loading.
     */
    private void showLoading() {
        showLoading.set(true);
        citySelected.set(false);
        districtSelected.set(false);
    }

    /**
     * Each show method leaves exactly one of the three list flags true and hides loading. This
     * keeps the province, city and district panes mutually exclusive.
     */
    public void showProvices() {
        showLoading.set(false);
        provinceSelected.set(true);
        citySelected.set(false);
        districtSelected.set(false);
    }

    public void showCities() {
        showLoading.set(false);
        provinceSelected.set(false);
        citySelected.set(true);
        districtSelected.set(false);
    }

    public void showDistricts() {
        showLoading.set(false);
        provinceSelected.set(false);
        citySelected.set(false);
        districtSelected.set(true);
    }

    public void loadProvices() {
        showLoading();
        // onNext fills the adapter and onCompleted reveals the list. On error the list is still
        // shown, with whatever data it already had, before the base ApiSubscriber handles the
        // error.
        getGetProvinceUseCase().execute(new ApiSubscriber<ArrayList<Province>>() {
            @Override
            public void onNext(ArrayList<Province> result) {
                provinceAdapter.setData(result);
            }

            @Override
            public void onCompleted() {
                showProvices();

            }

            @Override
            public void onError(Throwable throwable) {
                Log.v(TAG, "onError: "+throwable.getMessage() );
                showProvices();
                super.onError(throwable);
            }
        });
    }

    public void loadCities() {
        showLoading();
        // Uses the provinceId stored by setProvinceId. If it was never set, null is passed to the
        // use case.
        getGetCityUseCase().setProvinceId(provinceId);
        getGetCityUseCase().execute(new ApiSubscriber<ArrayList<City>>() {
            @Override
            public void onNext(ArrayList<City> result) {
                cityAdapter.setData(result);
            }

            @Override
            public void onCompleted() {
                showCities();
            }

            @Override
            public void onError(Throwable throwable) {
                // Switching to the city pane on failure lets the user leave the loading state even
                // though the adapter was not refilled.
                showCities();
                super.onError(throwable);
            }
        });
    }

    public void loadDistricts() {
        // Delegates with the stored cityId. The overload below lets a caller pass an id directly
        // without storing it.
        loadDistricts(cityId);
    }

    public void loadDistricts(String cityId) {
        showLoading();
        // Sets the city on the shared lazily-created use case, so the id applies to this
        // execution.
        getGetDistrictsUseCase().setCityId(cityId);
        getGetDistrictsUseCase().execute(new ApiSubscriber<ArrayList<District>>() {
            @Override
            public void onNext(ArrayList<District> result) {
                districtAdapter.setData(result);
            }

            @Override
            public void onCompleted() {
                showDistricts();
            }

            @Override
            public void onError(Throwable throwable) {
                showDistricts();
                super.onError(throwable);
            }
        });
    }

    @Override
    public void deinitViewModel() {
        // Each use case is unsubscribed and nulled so that a later load recreates it through its
        // getter.
        if (getProvinceUseCase != null) {
            getProvinceUseCase.unsubscribe();
            getProvinceUseCase = null;
        }

        if (getCityUseCase != null) {
            getCityUseCase.unsubscribe();
            getCityUseCase = null;
        }

        if (getDistrictsUseCase != null) {
            getDistrictsUseCase.unsubscribe();
            getDistrictsUseCase = null;
        }
    }
}
