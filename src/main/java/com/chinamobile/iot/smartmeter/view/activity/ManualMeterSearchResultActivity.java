/*
 * Shows manual meter readings that match a keyword from the previous screen, scoped to the
 * logged-in user's organisation. onCreate reads the keyword from extra "key_search_key_word" and
 * puts it in the title. It then gives the keyword, adapter, recycler view and organisation id to
 * the view model and starts the first load.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterSearchResultBinding;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterDetailAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterSearchResultViewModel;

/**
 * 搜索结果
 */
public class ManualMeterSearchResultActivity extends
        MVVMBaseActivity<ManualMeterSearchResultViewModel, ActivityManualMeterSearchResultBinding> {

    private ManualMeterDetailAdapter adapter;
    private String orgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The search scope comes from the logged-in user's organisation, not from any filter
        // chosen on the list screen.
        this.orgId = MyApp.getInstance().getUserInfo().getOrgId();
        ActivityManualMeterSearchResultBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_manual_meter_search_result);
        adapter = new ManualMeterDetailAdapter(this);
        binding.recyclerView.setAdapterWithProgress(adapter);

        Intent intent = getIntent();
        String keyWord = intent.getStringExtra("key_search_key_word");
        ManualMeterSearchResultViewModel viewModel = new ManualMeterSearchResultViewModel(this);
        setTitle(getString(R.string.warn_search_result_title, keyWord));

        viewModel.setKeyWords(keyWord);
        viewModel.setAdapter(adapter);
        viewModel.setRecyclerView(binding.recyclerView);
        viewModel.setOrgId(this.orgId);
        binding.setViewModel(viewModel);

        setBinding(binding);
        setViewModel(viewModel);
        // The first load runs last, after the view model has the keyword, adapter, recycler view
        // and organisation id and has been registered with setViewModel.
        viewModel.onRefresh();
    }
}
