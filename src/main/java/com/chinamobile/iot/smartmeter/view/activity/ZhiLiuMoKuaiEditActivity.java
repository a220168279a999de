/*
 * The edit screen for an existing meter. onCreate loads the meter detail, from the launching
 * intent on first start or from saved state after a restart, and collects its install photos. On a
 * restart it also collects the images that were newly added before the restart. It hands the
 * meter, the photos and the grid view to the view model and binds that model to the layout. A
 * receiver registered for the screen's lifetime listens for edit results that carry this meter's
 * serial: a result closes the loading dialog, and a success also closes the screen.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityZhiLiuMoKuaiEditBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ZhiLiuMoKuaiEditViewModel;

import java.util.ArrayList;

public class ZhiLiuMoKuaiEditActivity extends
        BaseMeterEditActivity<ZhiLiuMoKuaiEditViewModel, ActivityZhiLiuMoKuaiEditBinding> {
    /**
     * Null whenever no receiver is registered, which lets registerReceiver and unregisterReceiver
     * be called more than once without a double register or unregister.
     */
    private MyBroadcastReceiver receiver;

    /**
     * Registers once for both the failure and the success action, so one receiver handles every
     * edit result.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_edit_zhiliu_meter_fail");
            filter.addAction("action_edit_zhiliu_meter_success");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Clears the field after unregistering, so a second call is a no-op instead of an exception
     * from unregistering twice.
     */
    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityZhiLiuMoKuaiEditBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_zhi_liu_mo_kuai_edit);
        Intent intent = getIntent();
        setTitle(R.string.edit_zhi_liu_title);

        ZhiLiuMoKuaiEditViewModel viewModel = new ZhiLiuMoKuaiEditViewModel(this);

        SmartMeterDetail detail;
        ArrayList<String> images = new ArrayList<String>();
        // A null state means a fresh launch. Otherwise the list is rebuilt in this order: first
        // the meter's stored install photos, then the images added before the restart.
        if (savedInstanceState == null) {
            // The launching intent must carry the detail under this key, because the next line
            // dereferences it without a null check.
            detail = intent.getParcelableExtra("key_smart_meter");
            addToArrayList(detail.getInstallPhotoUrl(), images);
        } else {
            // A restored state must hold the detail under this key, which differs from the
            // intent's key, and the image list under "key_image_list".
            detail = savedInstanceState.getParcelable("key_meter_info");
            addToArrayList(detail.getInstallPhotoUrl(), images);

            ArrayList<String> list = savedInstanceState
                    .getStringArrayList("key_image_list");
            // The view model gets the added images on their own as well as merged into the full
            // list, so it can tell them apart from photos that were already stored.
            viewModel.setNewAddImages(list);
            addToArrayList(list, images);
        }
        viewModel.setMeter(detail);
        viewModel.setInstallImages(images);
        viewModel.setGridView(binding.gridView);
        // Sizes the grid from the number of images just collected.
        adjustRecycleHeight(images, binding.gridView);

        // Hands binding and view model to the base class; getViewModel in onIntervalSelect and in
        // the receiver reads what is stored here.
        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);
        // Registered only after the view model is stored, because onReceive calls getViewModel
        // immediately.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver();
    }

    /**
     * Routes a picker choice by column: column 0 sets the read interval from the checked index,
     * columns 1 to 3 forward the column, index and text, and any other column is ignored.
     */
    @Override
    public void onIntervalSelect(int checkedIndex, int whichColumn, String valueText) {
        // column 0 is the read period, columns 1-3 are the hall ranges
        switch (whichColumn) {
            case 0:
                getViewModel().setReadIntervalValue(checkedIndex);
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
     * Ignores any broadcast whose serial extra differs from the view model's serial. A missing
     * extra gives null, which equals never matches, so that broadcast is dropped too. A failure
     * only closes the dialog and keeps the form open.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String sn = intent.getStringExtra("key_smart_meter_sn");
            if (!getViewModel().getSnStr().equals(sn)) {
                return;
            }
            if ("action_edit_zhiliu_meter_fail".equals(action)) {
                getViewModel().dismissLoadingDialog();
            } else if ("action_edit_zhiliu_meter_success".equals(action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }
        }
    }

}
