/*
 * Displays one warning received in the intent as a parcelable, through a data-bound view model,
 * and lets the layout trigger a status change. The warning is given to the view model before
 * binding, so the first bind already shows it.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityWarnInfoDetailBinding;
import com.chinamobile.iot.smartmeter.viewmodel.WarnInfoDetailViewModel;

/**
 * 告警详情界面
 *
 */
public class WarnInfoDetailActivity extends MVVMBaseActivity<WarnInfoDetailViewModel, ActivityWarnInfoDetailBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWarnInfoDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_warn_info_detail);

        // This is null if the extra is absent; it is passed on to the view model unchecked.
        WarnInfo warn = getIntent().getParcelableExtra("key_warn_info");

        setTitle(R.string.warn_detail_title);

        WarnInfoDetailViewModel viewModel = new WarnInfoDetailViewModel(this);
        viewModel.setWarn(warn);

        setViewModel(viewModel);
        setBinding(binding);
        binding.setViewModel(viewModel);
    }


    /**
     * Has the public void (View) signature that Android's android:onClick attribute needs, and
     * delegates the status change to the view model.
     */
    public void changeStatus(View v) {
        getViewModel().changeWarnStatus();
    }
}
