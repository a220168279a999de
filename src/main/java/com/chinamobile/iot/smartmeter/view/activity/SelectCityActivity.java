/*
 * Lists the cities of one province, whose id arrives in the launching intent. It builds the
 * binding and the recycler layout, passes the province id to the view model, then asks the view
 * model to load the cities. The loaded list itself is handled by the view model through the layout
 * binding.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectCityBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SelectCityViewModel;

public class SelectCityActivity extends MVVMBaseActivity<SelectCityViewModel, ActivitySelectCityBinding> {
    private static final String TAG = "SelectCity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectCityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        setTitle(R.string.sel_city_title);
        setBinding(binding);
        // initViews needs the binding stored just before it, because it reads the recycler through
        // getBinding.
        initViews();
        // The province id is set on the view model before loadCities, so the load is limited to
        // that province.
        String provinceId = getIntent().getStringExtra("key_province_id");
        SelectCityViewModel selectCityViewModel = new SelectCityViewModel(this);
        selectCityViewModel.setProvinceId(provinceId);
        binding.setViewModel(selectCityViewModel);
        setViewModel(selectCityViewModel);
        // The load starts only after the view model is bound to the layout and stored in the
        // activity.
        selectCityViewModel.loadCities();
    }

    public void initViews() {
        RecyclerView recycler = getBinding().citiesRecycler;
        // The list's size does not change when its items change, so the recycler can skip
        // re-measuring on updates.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
