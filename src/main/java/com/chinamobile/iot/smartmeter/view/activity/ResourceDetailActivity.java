/*
 * Displays a resource passed in extra "key_resource_info" and lets the user edit it; without that
 * extra the screen closes at once. editResource opens AddResourceActivity with request code 2010.
 * A successful result replaces both the held resource and the view model's copy, so the next edit
 * starts from the updated data.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.BuildConfig;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityResourceDetailBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceDetailViewModel;

/**
 * 资源详情
 */
public class ResourceDetailActivity extends
        MVVMBaseActivity<ResourceDetailViewModel, ActivityResourceDetailBinding> {
    public static final String TAG = "ResourceDetailActivity";
    private ResourceInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResourceDetailBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_resource_detail);
        info = getIntent().getParcelableExtra("key_resource_info");

        if (info == null) {
            finish();
            // Returning right after finish keeps the rest of onCreate from running with no
            // resource and no view model.
            return;
        }
        ResourceDetailViewModel viewModel = new ResourceDetailViewModel(this);
        viewModel.setResInfo(info);
        binding.setViewModel(viewModel);
        setViewModel(viewModel);
        setBinding(binding);
        setTitle(R.string.res_detail_title);
        // the price is only shown for the "yunan" brand
        if (!BuildConfig.FLAVOR.equals("yunan")) {
            getBinding().detailPrice.setVisibility(View.GONE);
        }
    }

    public void editResource(View view) {
        Intent intent = new Intent(this, AddResourceActivity.class);
        intent.putExtra("key_resource_info", info);
        // Passes the current resource and the launch-mode flag true. Request code 2010 must match
        // the check in onActivityResult.
        intent.putExtra("key_launch_mode", true);
        startActivityForResult(intent, 2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2010 replaces info; any other result leaves the shown
        // resource unchanged.
        if (requestCode == 2010 && resultCode == RESULT_OK) {
            ResourceInfo info= data.getParcelableExtra("key_resource_info");
            this.info = info;
            getViewModel().setResInfo(info);
        }
    }
}
