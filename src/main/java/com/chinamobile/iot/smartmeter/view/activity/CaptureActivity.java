package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.chinamobile.iot.smartmeter.Constant;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.device.ScanCamera;
import com.chinamobile.iot.smartmeter.viewmodel.ScanBarCodeViewModel;

/**
 * Scans a meter's code. With key_scan_for_query the meter's detail is opened, otherwise its
 * install screen. One code is checked at a time: scanning resumes when the check fails
 * (rescanAgain) or when the screen comes back to the front.
 */
public class CaptureActivity extends MVVMBaseActivity<ScanBarCodeViewModel, ViewDataBinding>
        implements ScanCamera.Listener {

    private boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        boolean query = getIntent().getBooleanExtra(Constant.KEY_SCAN_FOR_QUERY, false);
        ScanBarCodeViewModel viewModel = new ScanBarCodeViewModel(this);
        viewModel.setQuerySmartMeter(query);
        setViewModel(viewModel);

        View manualInput = $(R.id.manual_input_btn);
        // Typing the number in goes to the install check, so it is offered only when installing.
        if (query) {
            manualInput.setVisibility(View.GONE);
        } else {
            manualInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CaptureActivity.this, ManualInputSnCheckActivity.class));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checking = false;
        ScanCamera.register(this);
    }

    @Override
    protected void onPause() {
        ScanCamera.unregister(this);
        super.onPause();
    }

    @Override
    public void onCodeSeen(String code) {
        if (checking) {
            return;
        }
        checking = true;
        getViewModel().setSn(code);
        getViewModel().checkMeterType();
    }

    /**
     * Called by the view model when a check failed: the next code seen is checked.
     */
    public void rescanAgain() {
        checking = false;
    }
}
