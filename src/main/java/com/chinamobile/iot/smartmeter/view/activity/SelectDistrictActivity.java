/*
 * Lists the districts of one city, whose id comes from the launching intent. The id is set on the
 * view model before loadDistricts is called. The binding is stored before initViews sets up the
 * recycler's layout, and the list content itself comes through the layout binding.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySelectDistrictBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SelectDistrictViewModel;

public class SelectDistrictActivity extends MVVMBaseActivity<SelectDistrictViewModel, ActivitySelectDistrictBinding>{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectDistrictBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_district);
        // The city id is read before the view model exists and is set on it right after creation,
        // so it is in place before loadDistricts.
        String cityId = getIntent().getStringExtra("key_city_id");
        SelectDistrictViewModel selectDistrictViewModel = new SelectDistrictViewModel(this);
        selectDistrictViewModel.setCityId(cityId);
        setBinding(binding);
        setViewModel(selectDistrictViewModel);
        // Runs after setBinding, because it reads the recycler through getBinding.
        initViews();
        binding.setViewModel(selectDistrictViewModel);
        setTitle(R.string.sel_district_title);
        // The load starts last, once the view model is bound and stored.
        selectDistrictViewModel.loadDistricts();
    }
    public void initViews() {
        RecyclerView recycler = getBinding().districtsRecycler;
        // The list's size does not change when its items change, so layout passes can be skipped
        // on updates.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
