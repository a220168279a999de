/*
 * Supplies BaseSearchActivity with a ManualMeterSearchViewModel, creating a new one on each call
 * to getSearchViewModel.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterSearchViewModel;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;

public class ManualMeterSearchActivity extends BaseSearchActivity {

    @Override
    public SearchViewModel getSearchViewModel() {
        return new ManualMeterSearchViewModel(this);
    }
}
