/*
 * Installs a new smart meter whose serial number arrives in the Intent, possibly from a scanner.
 * The layout comes from getActivityLayout, and getBinding is used right after super.onCreate.
 * onCreate gives the view model the current user's account info, the serial number and the photo
 * grid. It also sets how the serial number field looks, depending on whether the number was
 * scanned. A receiver registered from onCreate to onDestroy handles install success and failure
 * broadcasts. It acts only on matching serial numbers, dismissing the loading dialog on either
 * result and also closing the screen on success.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterInstallBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterInstallViewModel;

public class SmartMeterInstallActivity extends BaseMeterInstallActivity<SmartMeterInstallViewModel, ActivitySmartMeterInstallBinding> {

    private static final String TAG = "SmartMeterInstall";

    /**
     * Null when not registered; the register and unregister helpers test it so each works at most
     * once per registration.
     */
    private MyBroadcastReceiver receiver;

    private void registerReceiver() {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // 新智能电表安装失败的广播
            filter.addAction("action_install_smart_meter_fail");
            // 新智能电表安装成功的广播
            filter.addAction("action_install_smart_meter_success");
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            // Broadcasts for another meter, or with no serial number extra, fail the equals check
            // and are ignored.
            String sn = intent.getStringExtra("key_smart_meter_sn");
            //不是同一台表

            if(!getViewModel().getSnStr().equals(sn)){
                return;
            }
            if ("action_install_smart_meter_fail".equals(action)) {
                getViewModel().dismissLoadingDialog();
            } else if ("action_install_smart_meter_success".equals(action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }

        }
    }

    /**
     * Layout id supplied to the base class.
     */
    @Override
    public int getActivityLayout() {
        return R.layout.activity_smart_meter_install;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SmartMeterInstallViewModel smartMeterInstallViewModel = new SmartMeterInstallViewModel(this);

        final Intent intent = getIntent();
        // The logged-in user's info is taken from the application singleton.
        smartMeterInstallViewModel.setAccountInfo(MyApp.getInstance().getUserInfo());

        String sn = intent.getStringExtra("key_zbar_result_id");
        setTitle(R.string.install_smart_meter);
        smartMeterInstallViewModel.setReadIntervalIndex(3);


        // A scanned number (non-null and flagged as from the scanner) gets the title colour and
        // keeps the field's layout state. Otherwise the field gets the item colour and is
        // explicitly enabled so the number can be entered.
        if(sn!=null && intent.getBooleanExtra("key_input_meter_num_by_scanner",false)){
            getBinding().snTv.setTextColor(getResources().getColor(R.color.colorInstallTitle));
        }else{
            getBinding().snTv.setTextColor(getResources().getColor(R.color.colorInstallTxtItem));
            getBinding().snTv.setEnabled(true);
        }

        // Set even when null, in which case no number was passed.
        smartMeterInstallViewModel.setSn(sn);


        smartMeterInstallViewModel.setGridView(getBinding().gridView);

        getBinding().setViewModel(smartMeterInstallViewModel);
        setViewModel(smartMeterInstallViewModel);
        // Registered after the view model is set, because onReceive reads it.
        registerReceiver();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver();
    }
}
