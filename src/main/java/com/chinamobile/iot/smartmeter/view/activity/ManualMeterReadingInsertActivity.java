/*
 * Validates a typed meter reading and hands it to the view model, for the meter point passed in
 * the intent. onCreate attaches the ManualMeterDetailInfo from extra "key_manual_meter_spot_info"
 * to the view model. addReading then checks the trimmed text, shows a toast for the first rule it
 * breaks, and calls addMeterReading only when every check passes.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterReadingInputBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterReadingInsertViewModel;

/**
 * 手抄表录入
 */
public class ManualMeterReadingInsertActivity extends MVVMBaseActivity<ManualMeterReadingInsertViewModel, ActivityManualMeterReadingInputBinding> {
    /**
     * Both bounds are inclusive: 999999.99 and 0.00 pass, while 1000000 or -0.01 is rejected.
     */
    private static final double MAX_READING = 999999.99;
    private static final double MIN_READING = 0.00;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManualMeterReadingInputBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_manual_meter_reading_input);
        ManualMeterReadingInsertViewModel viewModel = new ManualMeterReadingInsertViewModel(this);
        setTitle(R.string.manual_meter_insert_title);
        Intent intent = getIntent();
        viewModel.setInfo((ManualMeterDetailInfo) intent
                .getParcelableExtra("key_manual_meter_spot_info"));
        binding.setViewModel(viewModel);
        setViewModel(viewModel);
        setBinding(binding);
    }

    /**
     * Checks run in this order: empty or unparsable, above MAX_READING, below MIN_READING, then
     * more than two decimals. Double.valueOf cannot throw here because isNumber has already parsed
     * the same text.
     */
    public void addReading(View view) {
        String meterReading = getBinding().meterReading.getText().toString().trim();
        if(TextUtils.isEmpty(meterReading) || !isNumber(meterReading)){
            Toast.makeText(this,getResources().getString(R.string.manual_insert_null), Toast.LENGTH_SHORT).show();
        }else if(Double.valueOf(meterReading) > MAX_READING){
            Toast.makeText(this,getResources().getString(R.string.manual_insert_tooLong), Toast.LENGTH_SHORT).show();
        }else if(Double.valueOf(meterReading) < MIN_READING){
            Toast.makeText(this,getResources().getString(R.string.manual_insert_toosort), Toast.LENGTH_SHORT).show();
        }else if(meterReading.contains(".") && meterReading.indexOf(".") < (meterReading.length() -3)){
            Toast.makeText(this,getResources().getString(R.string.manual_insert_dot), Toast.LENGTH_SHORT).show();
        }else {
            getViewModel().addMeterReading(meterReading);
        }
    }

    /**
     * Returns true when Double.parseDouble accepts the text; a NumberFormatException means false.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
