/*
 * Station search screen: it supplies the station search view model and the main search hint to the
 * shared search activity.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.os.Bundle;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SearchStationViewModel;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;

public class SearchStationActivity extends BaseSearchActivity {
    private static final String TAG = "SearchStationActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public SearchViewModel getSearchViewModel(){
        // A fresh view model is built on each call, bound to this activity.
        return new SearchStationViewModel(this);
    }

    @Override
    protected void initHintText(ActivityWarnSearchBinding binding) {
        binding.searchEdit.setHint(getString(R.string.main_search_hint));
    }

}
