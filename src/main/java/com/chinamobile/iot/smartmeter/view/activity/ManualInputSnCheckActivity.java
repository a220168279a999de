/*
 * Manual entry screen for a device number: checkSn accepts the trimmed input only if it is exactly
 * 22 characters and passes it to the view model's checkDeviceNum, otherwise it shows a toast.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualInputSnCheckBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ManualInputSnCheckViewModel;

public class ManualInputSnCheckActivity extends MVVMBaseActivity<ManualInputSnCheckViewModel, ActivityManualInputSnCheckBinding> {

    /**
     * Exact length the trimmed input must have; shorter and longer input are both rejected.
     */
    private static int METERLENGTH = 22;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManualInputSnCheckBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_input_sn_check);
        ManualInputSnCheckViewModel viewModel = new ManualInputSnCheckViewModel(this);
        setTitle(getResources().getString(R.string.manual_input));
        binding.setViewModel(viewModel);
        setBinding(binding);
        setViewModel(viewModel);
    }

    public void checkSn(View view) {
        String inputText = getBinding().snInput.getText().toString().trim();
        // Surrounding spaces are trimmed first, so 21 or 23 visible characters fail, while 22 with
        // padding passes.
        if (!TextUtils.isEmpty(inputText) && inputText.length() == METERLENGTH) {
            getViewModel().checkDeviceNum(inputText);
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_input_correct_num), Toast.LENGTH_SHORT).show();
        }
    }

}
