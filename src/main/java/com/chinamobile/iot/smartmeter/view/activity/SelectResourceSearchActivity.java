/*
 * Search screen used while picking a resource: it gives the shared search activity a
 * selection-specific view model and the resource search hint.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnSearchBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SearchViewModel;
import com.chinamobile.iot.smartmeter.viewmodel.SelectResourceSearchViewModel;

public class SelectResourceSearchActivity extends BaseSearchActivity {
    @Override
    public SearchViewModel getSearchViewModel() {
        // A new view model is created on each call, bound to this activity.
        return new SelectResourceSearchViewModel(this);
    }

    @Override
    protected void initHintText(ActivityWarnSearchBinding binding) {
        binding.searchEdit.setHint(getString(R.string.resource_search_hint));
    }
}
