/*
 * The install screen for a newly scanned meter. onCreate builds the view model, fills in the
 * current user's account info and the serial passed in the intent, and wires the model to the
 * binding provided by the base class. The model also gets a default read interval and the photo
 * grid. A receiver registered for the screen's lifetime handles install results for that serial:
 * any result closes the loading dialog, and a success closes the screen.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiInstallBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiInstallViewModel;

public class ZhiLiuMoKuaiInstallActivity extends BaseMeterInstallActivity<ZhiLiuMoKuaiInstallViewModel
    ,ActivityZhiLiuMoKuaiInstallBinding>{
    private static final String TAG = "ZLMKInstallAct";

    /**
     * Null whenever no receiver is registered, which keeps repeated register and unregister calls
     * harmless.
     */
    private MyBroadcastReceiver receiver;

    /**
     * Registers once for both install result actions.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_install_zhiliu_meter_fail");
            filter.addAction("action_install_zhiliu_meter_success");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Clears the field so a second call does nothing.
     */
    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * onCreate casts getBinding() to ActivityZhiLiuMoKuaiInstallBinding, so the layout returned
     * here must be the one that generates that binding class.
     */
    @Override
    public int getActivityLayout() {
        return R.layout.activity_zhi_liu_mo_kuai_install;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZhiLiuMoKuaiInstallViewModel viewModel = new ZhiLiuMoKuaiInstallViewModel(this);
        setViewModel(viewModel);
        Intent intent = getIntent();

        // Copies the logged-in user's info from the application singleton into the model before
        // any input is taken.
        viewModel.setAccountInfo(MyApp.getInstance().getUserInfo());
        // The serial set here becomes the value getSnStr is compared against in onReceive.
        String sn = intent.getStringExtra("key_zbar_result_id");
        setTitle(R.string.install_zhi_liu_title);
        // Preselects index 3 in the same index space that column 0 of onIntervalSelect writes.
        viewModel.setReadIntervalIndex(3);
        viewModel.setSn(sn);
        viewModel.setGridView(((ActivityZhiLiuMoKuaiInstallBinding) getBinding()).gridView);
        ((ActivityZhiLiuMoKuaiInstallBinding) getBinding()).setViewModel(viewModel);
        setViewModel(viewModel);
        // Registered after the view model is stored, since onReceive reads it straight away.
        registerReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Column 0 stores the checked index as the read interval, columns 1 to 3 forward to
     * setHallRange, and any other column is ignored.
     */
    @Override
    public void onIntervalSelect(int checkedIndex, int whichColumn, String valueText) {
        // column 0 is the read period, columns 1-3 are the hall ranges
        switch (whichColumn) {
            case 0:
                getViewModel().setReadIntervalIndex(checkedIndex);
                break;
            case 1:
            case 2:
            case 3:
                getViewModel().setHallRange(whichColumn, checkedIndex, valueText);
                break;
            default:
        }
    }



    /**
     * Broadcasts for another serial, or with no serial extra, are dropped, because equals returns
     * false for them. A failure leaves the form open.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String sn = intent.getStringExtra("key_smart_meter_sn");
            if (!getViewModel().getSnStr().equals(sn)) {
                return;
            }
            if ("action_install_zhiliu_meter_fail".equals(action)) {
                getViewModel().dismissLoadingDialog();
            } else if ("action_install_zhiliu_meter_success".equals(
                    action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }
        }
    }

}
