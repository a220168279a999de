/*
 * Holds the shared state for fragment screens that list resource ports of type T. That state is a
 * ResourcePortAdapter wired to the caller's click listener, the city and district a subclass
 * queries by, and three bindable flags for the loading, empty and list views. Subclasses such as
 * MotorRoomViewModel fetch the data and call the show methods.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;
import com.chinamobile.iot.smartmeter.view.adapter.ResourcePortAdapter;

import java.util.ArrayList;

public class ResourceInfoViewModel<T extends ResPort> extends BaseViewModel {
    protected Fragment fragment;
    protected OnResourcePortItemClickListener<T> clickListener;

    protected String cityId;
    protected String districtId;

    protected ResourcePortAdapter<T> adapter;
    protected ArrayList<T> data = new ArrayList<>();

    /**
     * The screen starts in the loading state; each show method sets exactly one of the three
     * flags, so the three views are never shown together.
     */
    protected ObservableBoolean showLoading = new ObservableBoolean(true);
    protected ObservableBoolean showEmpty = new ObservableBoolean(false);
    protected ObservableBoolean showAdapter = new ObservableBoolean(false);

    public ResourceInfoViewModel(Fragment fragment,
            @NonNull OnResourcePortItemClickListener clickListener) {
        // The activity comes from the fragment, so the fragment must already be attached when this
        // runs.
        super(fragment.getActivity());
        this.fragment = fragment;
        this.clickListener = clickListener;
        // The adapter receives the click listener passed in here.
        adapter = new ResourcePortAdapter<T>(clickListener);
    }

    protected void showEmptyTxt() {
        showLoading.set(false);
        showEmpty.set(true);
        showAdapter.set(false);
    }

    protected void showLoadingView() {
        showLoading.set(true);
        showEmpty.set(false);
        showAdapter.set(false);
    }

    protected void showAdapter() {
        showLoading.set(false);
        showEmpty.set(false);
        showAdapter.set(true);
    }

    public ObservableBoolean getShowLoading() {
        return showLoading;
    }

    public ObservableBoolean getShowEmpty() {
        return showEmpty;
    }

    public ObservableBoolean getShowAdapter() {
        return showAdapter;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public ResourcePortAdapter<T> getAdapter() {
        return adapter;
    }

    @Override
    public void deinitViewModel() {

    }
}
