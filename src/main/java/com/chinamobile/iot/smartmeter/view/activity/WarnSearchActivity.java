/*
 * Supplies the base search screen with a warning-specific view model, set to the device type from
 * the intent or 0 when the extra is absent.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;
import com.chinamobile.iot.smartmeter.viewmodel.WarnSearchViewModel;

/**
 * 历史告警搜索界面
 */
public class WarnSearchActivity extends BaseSearchActivity {

    @Override
    public SearchViewModel getSearchViewModel() {
        SearchViewModel searchViewModel = new WarnSearchViewModel(this);
        searchViewModel.setDeviceType(getIntent().getIntExtra("key_device_type", 0));
        return searchViewModel;
    }
}
