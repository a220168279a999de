/*
 * Wires the map view, its view model and the intent extras together. onCreate sets the city and
 * builds a start status at a fixed zoom. It then routes every finished map move through selectLoc,
 * which keeps selectedLoc and the view model's location and flag in step. The map view's onResume,
 * onPause and onDestroy are forwarded from the activity's own lifecycle calls.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityFetchGpsInMapBinding;
import com.chinamobile.iot.smartmeter.viewmodel.FetchGpsInMapViewModel;

/**
 * Picks a point on the map: the point under the centre mark once the map stops moving. OK checks
 * that it lies in the city from key_city_name; the view model then returns it under
 * key_select_gps_loc. A point passed in key_latitude_value/key_longitude_value is shown first.
 */
public class FetchGpsInMapActivity extends MVVMBaseActivity<FetchGpsInMapViewModel, ActivityFetchGpsInMapBinding> {

    /**
     * Applied whether or not a start point is passed.
     */
    private static final float PICK_ZOOM_LEVEL = 17f;

    /**
     * Stays null until a point comes from the extras or a move finishes; OK then passes null.
     */
    private LatLng selectedLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFetchGpsInMapBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fetch_gps_in_map);
        FetchGpsInMapViewModel viewModel = new FetchGpsInMapViewModel(this);
        Intent intent = getIntent();
        // Null when the extra is absent.
        viewModel.setCity(intent.getStringExtra(Constant.KEY_CITY_NAME));
        setBinding(binding);
        // Must come before selectLoc, which reads getViewModel().
        setViewModel(viewModel);
        binding.setViewModel(viewModel);

        BaiduMap baiduMap = binding.baiduMapView.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(PICK_ZOOM_LEVEL);
        // Both extras must be present, so the 0 defaults below are never used.
        if (intent.hasExtra(Constant.KEY_LATITUDE) && intent.hasExtra(Constant.KEY_LONGITUDE)) {
            LatLng loc = new LatLng(intent.getDoubleExtra(Constant.KEY_LATITUDE, 0),
                    intent.getDoubleExtra(Constant.KEY_LONGITUDE, 0));
            builder.target(loc);
            selectLoc(loc);
        } else {
            // No start point: the location stays empty until the first move finishes.
            viewModel.setLoc(null);
        }
        // Set before the first move, so the point the map opens on (the device's position) is taken too.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                selectLoc(mapStatus.target);
            }
        });
        // The finish of this animation also fires the listener, so a passed point is selected a
        // second time with its own value.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().checkGPSInCity(selectedLoc);
            }
        });
    }

    private void selectLoc(LatLng loc) {
        selectedLoc = loc;
        getViewModel().setLoc(loc);
        // The flag is true exactly when a point is held.
        getViewModel().setFlag(loc != null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().baiduMapView.onResume();
    }

    @Override
    protected void onPause() {
        getBinding().baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view model is released before the map view is destroyed.
        getViewModel().deinitViewModel();
        getBinding().baiduMapView.onDestroy();
        super.onDestroy();
    }
}
