/*
 * Edits one day's meter value. onCreate reads the DayElectricQuantify and a loop number from the
 * Intent, picks the keyboard type from the device type, and passes both values to the view model.
 * saveNewValue takes a View so it can serve as a click handler. It checks the typed text before
 * asking the view model to save it.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterValueEditBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterValueEditViewModel;

public class SmartMeterValueEditActivity extends MVVMBaseActivity<SmartMeterValueEditViewModel, ActivitySmartMeterValueEditBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySmartMeterValueEditBinding smWorkEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_smart_meter_value_edit);

        setTitle(R.string.smart_meter_value_edit_title);
        Intent intent = getIntent();
        DayElectricQuantify dayElectricQuantify = intent.getParcelableExtra("key_day_electric_quantify");
        // Defaults to 0 when the Intent has no loop extra.
        int loop=intent.getIntExtra("key_zhi_liu_loop",0);

        // device type 2 only accepts whole numbers, others allow decimals
        switch (dayElectricQuantify.getDeviceType()) {
            // Only the keyboard differs by type; saveNewValue still parses every type with
            // Float.parseFloat.
            case 2: {
                smWorkEditBinding.valueEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            }
            default: {
                smWorkEditBinding.valueEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            }
        }
        SmartMeterValueEditViewModel smartMeterValueEditViewModel = new SmartMeterValueEditViewModel(this);
        smartMeterValueEditViewModel.setLoop(loop);
        smartMeterValueEditViewModel.setDayEQ(dayElectricQuantify);

        setBinding(smWorkEditBinding);
        setViewModel(smartMeterValueEditViewModel);
        smWorkEditBinding.setViewModel(smartMeterValueEditViewModel);

    }

    /**
     * "12.5" passes, "-1" shows the below-zero toast, and "" or "abc" throws NumberFormatException
     * and shows the illegal-value toast; trimming first lets " 7 " through as "7".
     */
    public void saveNewValue(View view) {
        String newValueStr = getBinding().valueEt.getText().toString().trim();
        try {
            float newValue = Float.parseFloat(newValueStr);
            if (newValue < 0) {
                Toast.makeText(SmartMeterValueEditActivity.this, R.string.update_meter_value_lower_than_0, Toast.LENGTH_SHORT).show();
                return;
            }

            // The trimmed text is passed on as typed, not the parsed float, so "12.50" is sent as
            // "12.50".
            getViewModel().modifyValue(newValueStr);

        } catch (NumberFormatException e) {
            Toast.makeText(SmartMeterValueEditActivity.this, R.string.modify_value_illegal_value, Toast.LENGTH_SHORT).show();
        }
    }

}
