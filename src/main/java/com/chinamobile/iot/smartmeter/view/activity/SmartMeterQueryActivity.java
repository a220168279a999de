/*
 * Screen for querying a smart meter by serial number. getCallIntent builds the explicit Intent
 * that opens it. The typed query survives recreation: onSaveInstanceState stores the query field's
 * text, and onCreate puts it back into both the field and the view model's serial number.
 * onDestroy releases the view model before calling super.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterQueryBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterQueryViewModel;

public class SmartMeterQueryActivity extends MVVMBaseActivity<SmartMeterQueryViewModel, ActivitySmartMeterQueryBinding> {

    private static final String TAG = "SmartMeterQueryActivity";

    private static final String KEY_SEARCH_KEY = "search_key_word";

    public static Intent getCallIntent(Context context) {
        return new Intent(context, SmartMeterQueryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySmartMeterQueryBinding smartMeterQueryBinding = DataBindingUtil.setContentView(this, R.layout.activity_smart_meter_query);
        SmartMeterQueryViewModel viewModel = new SmartMeterQueryViewModel(this);
        setBinding(smartMeterQueryBinding);
        setViewModel(viewModel);

        setTitle(R.string.smart_meter_query_title);

        if(savedInstanceState != null) {
            // The empty-string default covers a saved state without this key.
            String keyword = savedInstanceState.getString(KEY_SEARCH_KEY, "");
            smartMeterQueryBinding.queryTxt.setText(keyword);
            viewModel.setSn(keyword);
        }

        smartMeterQueryBinding.setViewModel(viewModel);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves exactly what is in the field at that moment, even if the text was never submitted.
        outState.putString(KEY_SEARCH_KEY, getBinding().queryTxt.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // The view model is released before super.onDestroy runs.
        getViewModel().deinitViewModel();
        super.onDestroy();
    }
}
