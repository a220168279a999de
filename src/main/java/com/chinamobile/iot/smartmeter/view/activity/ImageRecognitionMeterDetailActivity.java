/*
 * Shows the detail of one image-recognition meter, identified by a serial number taken from a
 * passed SmartMeterDetail, an intent extra or saved state. The activity gives the view model that
 * number together with the picture layout and photo view. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy reacts to meter edits and file uploads. refreshFlag and
 * isFront, maintained through onResume and onPause, decide whether a reload runs at once or on the
 * next resume. The detail link opens ImageRecogMeterValueDetailActivity with a bundle built from
 * the current detail, and Back goes first to the view model's image watcher.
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
import com.chinamobile.iot.smartmeter.databinding.ActivityImageRecognitionMeterDetailBinding;
import com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout;
import com.chinamobile.iot.smartmeter.viewmodel.ImageRecognitionMeterDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class ImageRecognitionMeterDetailActivity extends MVVMBaseActivity<ImageRecognitionMeterDetailViewModel, ActivityImageRecognitionMeterDetailBinding> implements MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {
    private static final String TAG = "ImageRecogMeterDetail";
    /**
     * Created once by registerReceiver; null means nothing has been registered yet.
     */
    private SettingChangeReceiver receiver;
    /**
     * True only between onResume and onPause, so broadcast handling can tell whether the screen is
     * visible.
     */
    private boolean isFront;
    private String sn;
    /**
     * When true, the next onResume fetches the detail and clears the flag; onCreate leaves it
     * false only when a detail was passed in on first launch.
     */
    private boolean refreshFlag = true;

    /**
     * The null check keeps repeated calls from registering a second receiver; one filter covers
     * all four actions handled in onReceive.
     */
    public void registerReceiver() {
        if (receiver == null) {
            receiver = new SettingChangeReceiver();
            IntentFilter filter = new IntentFilter("action_edit_image_meter_success");
            filter.addAction("action_image_meter_upload_img");
            filter.addAction("action_upload_file_success");
            filter.addAction("action_upload_file_fail");
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Does nothing unless registerReceiver has created a receiver.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class SettingChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Edits to other meters (by image meter number) are ignored. A matching edit reloads
            // under its meter number, maybe a new one, at once in the foreground; otherwise it is
            // deferred to the next onResume through refreshFlag.
            if ("action_edit_image_meter_success".equals(action)) {
                String sn = intent.getStringExtra("key_smart_meter_sn");
                String currentNum = getViewModel().getImeterNum();
                if (sn == null || currentNum == null || !currentNum.equals(intent.getStringExtra("key_image_meter_number"))) {
                    return;
                }
                getViewModel().setSn(sn);
                // The activity's own copy is updated as well, so onSaveInstanceState stores the
                // new number rather than the one the screen opened with.
                ImageRecognitionMeterDetailActivity.this.sn = sn;
                if (isFront) {
                    getViewModel().getImageRecognitionMeterDetail();
                } else {
                    refreshFlag = true;
                }
            } else if ("action_image_meter_upload_img".equals(action)) {
                // The uploaded file paths are stored on the meter model and then loaded into the
                // install-photo view.
                ArrayList<String> paths = intent.getStringArrayListExtra("key_file_path");
                getViewModel().getMeter().setInstallPhotoUrl(paths);
                getViewModel().loadInstallPhoto(paths);
            } else if ("action_upload_file_success".equals(action) || "action_upload_file_fail".equals(action)) {
                // Success and failure are handled alike: either way the image lists are reloaded.
                getViewModel().refreshImgLists();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageRecognitionMeterDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_image_recognition_meter_detail);
        // Starts with the plain extra, but is replaced by the detail's own serial number whenever
        // a SmartMeterDetail was passed.
        String sn = getIntent().getStringExtra("key_smart_meter_sn");
        ImageRecognitionMeterDetailViewModel viewModel = new ImageRecognitionMeterDetailViewModel(this);
        SmartMeterDetail smd = getIntent().getParcelableExtra("key_smart_meter_detail");
        if (smd != null) {
            sn = smd.getSn();
        }
        // On recreation this.sn comes from saved state, and the view model below is given this.sn
        // either way.
        if (savedInstanceState == null) {
            this.sn = sn;
        } else {
            this.sn = savedInstanceState.getString("key_smart_meter_sn");
        }
        viewModel.setPictureLayout(binding.lPictures);
        viewModel.setSn(this.sn);
        viewModel.setPhotoView(binding.photo);
        // In every other case, recreation included, refreshFlag makes onResume fetch the detail.
        if (smd != null && savedInstanceState == null) {
            //首次显示且已传入详情，无需重新请求
            viewModel.setImageRecognitionMeterDetail(smd);
            refreshFlag = false;
        } else {
            refreshFlag = true;
        }
        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);
        binding.meter.setOnClickDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric values such as rate and resource type are sent as strings, and
                // key_launch_from is always 1 from this screen.
                SmartMeterDetail meterDetail = getViewModel().getMeterDetail();
                Bundle bundle = new Bundle();
                bundle.putString("key_smart_meter_sn", meterDetail.getSn());
                bundle.putString("key_smart_meter_install_time", meterDetail.getInstallTime());
                bundle.putString("key_device_id", meterDetail.getDeviceId());
                bundle.putString("key_image_meter_number", meterDetail.getiMeterNum());
                bundle.putString("key_create_time", meterDetail.getCreateTime());
                bundle.putString("key_rate", String.valueOf(meterDetail.getRate()));
                bundle.putString("key_resource_id", meterDetail.getResourceId());
                bundle.putString("key_resource_type", String.valueOf(meterDetail.getResourceType()));
                bundle.putBoolean("key_work_state", meterDetail.isOnline());
                bundle.putBoolean("key_smart_meter_isEnable", getViewModel().getMeterDetail().isEnabled());
                bundle.putInt("key_communicationWay", meterDetail.getCommunicationWay());
                bundle.putString("key_install_date", meterDetail.getInstallDate());
                bundle.putString("key_enable_stop_time", meterDetail.getEnableStopTime());
                bundle.putInt("key_launch_from", 1);
                Intent intent = new Intent();
                intent.putExtra("key_intent_bundle", bundle);
                intent.setClass(ImageRecognitionMeterDetailActivity.this, ImageRecogMeterValueDetailActivity.class);
                startActivity(intent);
            }
        });
        registerReceiver();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        if (refreshFlag) {
            // The flag is cleared before fetching, so one resume triggers at most one fetch.
            refreshFlag = false;
            getViewModel().getImageRecognitionMeterDetail();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver();
        getViewModel().deinitViewModel();
        super.onDestroy();
    }


    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageViewList, List<String> urlList) {
        // Image lists are refreshed before the click is forwarded to the view model.
        getViewModel().refreshImgLists();
        getViewModel().onThumbPictureClick(imageView, imageViewList, urlList);
    }

    @Override
    public void onPictureLongPress(ImageView imageView, String url, int position) {

    }

    @Override
    public void onBackPressed() {
        // The activity handles Back itself only when the image watcher reports it did not consume
        // the press.
        if (!getViewModel().getImageWatcher().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate's recreation branch, which reads this key to restore sn.
        outState.putString("key_smart_meter_sn", sn);
    }
}
