/*
 * Shows one smart meter's station detail, found by serial number. The detail comes either from an
 * object passed in the Intent, which skips the fetch, or from a fetch the view model runs on
 * resume. refreshFlag and isFront work together. An edit-success broadcast for the same meter
 * fetches at once while the screen is in front. Otherwise it sets refreshFlag so the next onResume
 * fetches once. The same receiver applies newly uploaded install photo URLs and refreshes image
 * lists on upload success or failure. Tapping the meter opens MeterDetailActivity with the meter's
 * fields packed into a Bundle.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import byc.imagewatcher.ImageWatcher;

import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityStationDetailBinding;
import com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout;
import com.chinamobile.iot.smartmeter.viewmodel.StationDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class StationDetailActivity extends MVVMBaseActivity<StationDetailViewModel,
        ActivityStationDetailBinding> implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {

    private static final String TAG = "StationDetailActivity";

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private StationDetailActivity.SettingChangeReceiver receiver;

    /**
     * Saved in onSaveInstanceState and read back on recreation; the view model and click handler
     * instead use the serial number from the Intent.
     */
    private String sn;
    /**
     * True only between onResume and onPause, so the receiver knows whether it can fetch at once.
     */
    private boolean isFront;

    /**
     * True means the next onResume should fetch the detail; it starts true and is cleared when
     * that fetch starts.
     */
    private boolean refreshFlag = true;

    public void registerReceiver() {
        if (receiver == null) {
            receiver = new StationDetailActivity.SettingChangeReceiver();
            // One receiver covers four actions: meter edited, install image uploaded, and file
            // upload success or failure.
            IntentFilter filter = new IntentFilter("action_edit_smart_meter_success");
            filter.addAction("action_image_meter_upload_img");
            filter.addAction("action_upload_file_success");
            filter.addAction("action_upload_file_fail");
            registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStationDetailBinding stationDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_station_detail);
        Intent intent = getIntent();
        final String sn = intent.getStringExtra("key_smart_meter_sn");
        StationDetailViewModel stationDetailViewModel = new StationDetailViewModel(this);
        // May be null when the caller passes only a serial number.
        SmartMeterDetail smartMeterDetail = getIntent().getParcelableExtra("key_smart_meter_detail");
        stationDetailViewModel.setPictureLayout(stationDetailBinding.lPictures);
        stationDetailViewModel.setSn(sn);
        if (savedInstanceState == null) {
            this.sn = sn;
        } else {
            this.sn = savedInstanceState.getString("key_smart_meter_sn");
        }
        setTitle(getString(R.string.smart_meter_detail));
        stationDetailViewModel.setPhotoView(stationDetailBinding.photo);
        stationDetailViewModel.setIpTv(stationDetailBinding.meterIp);
        stationDetailViewModel.setTitleStatusTv(stationDetailBinding.status);
        stationDetailViewModel.setContentStatusTv(stationDetailBinding.meterStatus);
        stationDetailViewModel.setMeterContainer(stationDetailBinding.meterContainer);
        //检测是否刷新
        if (smartMeterDetail != null && savedInstanceState == null) {
            // Only a fresh start with a passed detail skips the fetch; on recreation or without
            // the extra, refreshFlag is true so onResume fetches.
            stationDetailViewModel.setSmartMeterDetail(smartMeterDetail);
            refreshFlag = false;
        } else {
            refreshFlag = true;
        }
        setBinding(stationDetailBinding);
        setViewModel(stationDetailViewModel);
        stationDetailBinding.setViewModel(stationDetailViewModel);

        //设置点击跳转详情页回调
        stationDetailBinding.meter.setOnClickDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //智能电表详情
                SmartMeterDetail smartMeter = getViewModel().getSmartMeter();

                Bundle intentBundle = new Bundle();

                // Uses the final local serial number from the Intent, not the field restored from
                // saved state.
                intentBundle.putString("key_smart_meter_sn", sn);
                intentBundle.putString("key_smart_meter_install_time", smartMeter.getInstallTime());
                intentBundle.putString("key_device_id", smartMeter.getDeviceId());
                intentBundle.putString("key_image_meter_number", smartMeter.getiMeterNum());
                intentBundle.putString("key_create_time", smartMeter.getCreateTime());
                // Rate and resource type are sent as strings; work state, enabled state and
                // communication way keep their own types.
                intentBundle.putString("key_rate", String.valueOf(smartMeter.getRate()));
                intentBundle.putString("key_resource_id", smartMeter.getResourceId());
                intentBundle.putString("key_resource_type", String.valueOf(smartMeter.getResourceType()));
                intentBundle.putBoolean("key_work_state", smartMeter.isOnline());
                intentBundle.putBoolean("key_smart_meter_isEnable", getViewModel().getSmartMeter().isEnabled());
                intentBundle.putInt("key_communicationWay", smartMeter.getCommunicationWay());
                intentBundle.putString("key_install_date", smartMeter.getInstallDate());
                intentBundle.putString("key_enable_stop_time", smartMeter.getEnableStopTime());
                intentBundle.putString("key_product_id", smartMeter.getProductId());

                Intent workIntent = new Intent();
                // All fields travel inside one Bundle under key_intent_bundle, not as separate
                // extras.
                workIntent.putExtra("key_intent_bundle", intentBundle);
                workIntent.setClass(StationDetailActivity.this, MeterDetailActivity.class);
                startActivity(workIntent);
            }
        });
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // Cleared before fetching so later resumes do not fetch again. For example, an edit
        // success while paused sets the flag, and the return to this screen runs exactly one
        // fetch.
        if (refreshFlag) {
            refreshFlag = false;
            getViewModel().getSmartMeterDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }


    @Override
    protected void onDestroy() {
        // Unregistered before the view model is released, since every broadcast branch calls into
        // the view model.
        unregisterReceiver();
        getViewModel().deinitViewModel();
        super.onDestroy();

    }

    private class SettingChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("action_edit_smart_meter_success".equals(action)) {
                String sn = intent.getStringExtra("key_smart_meter_sn");
                // A null serial number on either side skips the refresh, and so does a different
                // meter.
                String snT = getViewModel().obsSn.get();
                if (sn != null && snT != null) {
                    if (sn.equals(snT)) {
                        // In front the detail is fetched now; otherwise the fetch waits for the
                        // next onResume through refreshFlag.
                        if (isFront) {
                            getViewModel().getSmartMeterDetail();
                        } else {
                            refreshFlag = true;
                        }
                    }
                }
            } else if ("action_image_meter_upload_img".equals(action)) {
                //图床图片链接
                final ArrayList<String> imgUrl = intent.getStringArrayListExtra("key_file_path");
                // The uploaded URLs are stored on the meter model as well as loaded, so they stay
                // with the meter.
                getViewModel().getMeter().setInstallPhotoUrl(imgUrl);
                getViewModel().loadInstallPhoto(imgUrl);
            } else if ("action_upload_file_success".equals(action) || "action_upload_file_fail".equals(action)) {
                // Success and failure both refresh the image lists.
                getViewModel().refreshImgLists();
            }
        }
    }

    @Override
    public void onThumbPictureClick(ImageView i, List<ImageView> imageList, List<String> urlList) {
        // Image lists are refreshed before the click is passed to the view model.
        getViewModel().refreshImgLists();
        ((StationDetailViewModel) getViewModel()).onThumbPictureClick(i, imageList, urlList);
    }

    /**
     * Long press on a picture does nothing.
     */
    @Override
    public void onPictureLongPress(ImageView iv, String url, int pos) {

    }

    @Override
    public void onBackPressed() {
        // 如果大图查看组件处理了后退事件，就不要继续后退了
        if (!getViewModel().getImageWatcher().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current serial number field so onCreate can read it back on recreation.
        outState.putString("key_smart_meter_sn", sn);
    }
}
