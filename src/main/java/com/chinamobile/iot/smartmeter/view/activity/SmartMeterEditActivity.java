/*
 * Edits an existing smart meter. The meter comes from the Intent on a fresh start, or from the
 * saved state when the activity is recreated. The meter's stored install photo URLs and any newly
 * added ones go into one list for the photo grid. From onCreate to onDestroy a receiver listens
 * for edit success and edit failure broadcasts. It acts only when the broadcast's serial number
 * equals the view model's, dismissing the loading dialog on either result and also closing the
 * screen on success.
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
import com.chinamobile.iot.smartmeter.databinding.ActivitySmartMeterEditBinding;
import com.chinamobile.iot.smartmeter.viewmodel.SmartMeterEditViewModel;

import java.util.ArrayList;

public class SmartMeterEditActivity extends BaseMeterEditActivity<SmartMeterEditViewModel, ActivitySmartMeterEditBinding> {

    public static final String TAG = "SMEditActivity";

    /**
     * Null whenever no receiver is registered; registerReceiver and unregisterReceiver check it,
     * so a second call to either does nothing.
     */
    private SmartMeterEditActivity.MyBroadcastReceiver receiver;

    private void registerReceiver() {
        if (receiver == null) {
            receiver = new SmartMeterEditActivity.MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // 新智能电表编辑失败的广播
            filter.addAction("action_edit_smart_meter_fail");
            // 新智能电表编辑成功的广播
            filter.addAction("action_edit_smart_meter_success");
            // This is the Context two-argument overload, so the receiver gets app-wide broadcasts,
            // not LocalBroadcastManager ones.
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Cleared after unregistering so a later registerReceiver call creates and registers a
            // fresh receiver.
            receiver = null;
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            // A missing serial number extra gives null, which never equals the view model's
            // string, so such broadcasts are ignored.
            String sn = intent.getStringExtra("key_smart_meter_sn");
            //不是同一台表

            if(!getViewModel().getSnStr().equals(sn)){
                return;
            }

            // On failure only the dialog closes and the screen stays open with its edits; on
            // success it also finishes.
            if ("action_edit_smart_meter_fail".equals(action)) {
                getViewModel().dismissLoadingDialog();
            } else if ("action_edit_smart_meter_success".equals(action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySmartMeterEditBinding smWorkParamEdit = DataBindingUtil.setContentView(this, R.layout.activity_smart_meter_edit);

        Intent intent = getIntent();
        setTitle(R.string.smart_meter_edit);
        SmartMeterEditViewModel smartMeterEditViewModel = new SmartMeterEditViewModel(this);
        SmartMeterDetail smartMeter=null;

        ArrayList<String> installImages=new ArrayList<>();
        // On a fresh start the meter extra is used at once, so the Intent must carry it.
        if(savedInstanceState==null) {
             smartMeter = intent.getParcelableExtra("key_smart_meter");
            addToArrayList(smartMeter.getInstallPhotoUrl(),installImages);
        }else{
             // On recreation the list is rebuilt in order: photos already stored on the meter
             // first, then newly added ones. For example, 2 stored and 1 new give a grid list of 3
             // with the new one last.
             smartMeter = savedInstanceState.getParcelable("key_meter_info");

            ArrayList<String> lastUploadImageUrl= smartMeter.getInstallPhotoUrl();

            addToArrayList(lastUploadImageUrl,installImages);

            ArrayList<String> newUploadImageUrl=savedInstanceState.getStringArrayList("key_image_list");
            // The new images are also handed to the view model on their own, apart from the
            // combined list.
            smartMeterEditViewModel.setNewAddImages(newUploadImageUrl);
            addToArrayList(newUploadImageUrl,installImages);

        }

        smartMeterEditViewModel.setMeter(smartMeter);
        smartMeterEditViewModel.setInstallImages(installImages);
        smartMeterEditViewModel.setGridView(smWorkParamEdit.gridView);
        adjustRecycleHeight(installImages,smWorkParamEdit.gridView);

        setBinding(smWorkParamEdit);
        setViewModel(smartMeterEditViewModel);
        smWorkParamEdit.setViewModel(smartMeterEditViewModel);


        // Registered last, after the view model is set, because onReceive calls getViewModel.
        registerReceiver();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        unregisterReceiver();
    }
}
