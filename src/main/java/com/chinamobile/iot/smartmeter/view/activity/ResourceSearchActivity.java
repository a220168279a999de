/*
 * Resource search screen: it plugs a resource search view model and a resource-specific hint into
 * the shared search activity.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceSearchViewModel;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;

public class ResourceSearchActivity extends BaseSearchActivity {

    @Override
    public SearchViewModel getSearchViewModel() {
        // A new view model is created on each call, tied to this activity.
        return new ResourceSearchViewModel(this);
    }

    @Override
    protected void initHintText(ActivityWarnSearchBinding binding) {
        binding.searchEdit.setHint(getString(R.string.resource_search_hint));
    }
}
