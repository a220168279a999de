/*
 * getActivityLayout names the layout, and the binding is read through getBinding() after
 * super.onCreate with no setBinding call here. The view model is set before it receives the device
 * number and the grid. A receiver for install results is registered in onCreate and removed in
 * onDestroy. It ignores other meters, closes the loading dialog on failure, and on success also
 * finishes.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityImageMeterInstallBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ImageMeterInstallViewModel;

/**
 * Install screen for an image meter whose device number comes from the "key_zbar_result_id"
 * intent extra. It closes when the install of the same meter succeeds.
 */
public class ImageMeterInstallActivity extends BaseMeterInstallActivity<ImageMeterInstallViewModel,
        ActivityImageMeterInstallBinding> {

    /**
     * Null while unregistered; it keeps register and unregister to a single call each.
     */
    private MyBroadcastReceiver receiver;

    private void registerReceiver() {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_install_image_meter_fail");
            filter.addAction("action_install_image_meter_success");
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Cleared so a repeated call does not unregister twice, which would throw
            // IllegalArgumentException.
            receiver = null;
        }
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_image_meter_install;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageMeterInstallViewModel viewModel = new ImageMeterInstallViewModel(this);
        // Set first: the lines below and the receiver all reach the view model through
        // getViewModel().
        setViewModel(viewModel);
        setTitle(R.string.install_image_meter_title);
        // The scanned code of an image meter is its device number; the sn is typed in.
        viewModel.setDeviceNum(getIntent().getStringExtra("key_zbar_result_id"));
        viewModel.setGridView(getBinding().gridView);
        getBinding().setViewModel(viewModel);
        // Registered after the view model is set, so onReceive can compare sns from the first
        // broadcast.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String sn = intent.getStringExtra("key_smart_meter_sn");
            // Only broadcasts for the meter being installed are handled.
            if (!getViewModel().getSnStr().equals(sn)) {
                return;
            }
            if ("action_install_image_meter_fail".equals(action)) {
                // A failure leaves the screen open so the install can be retried.
                getViewModel().dismissLoadingDialog();
            } else if ("action_install_image_meter_success".equals(action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }
        }
    }
}
