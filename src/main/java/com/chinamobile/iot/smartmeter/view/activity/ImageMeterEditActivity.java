/*
 * onCreate takes the meter from the intent or, on a restore, from the saved state. It joins the
 * meter's install photos with images added before the restore, sizes the grid to them, and
 * attaches the binding and view model before registering a receiver for edit results. The
 * receiver, an inner class, reaches the view model through the activity. It ignores broadcasts for
 * other meters, closes the loading dialog on failure, and on success also finishes. It is
 * registered in onCreate and removed in onDestroy.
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
import com.chinamobile.iot.smartmeter.databinding.ActivityImageMeterEditBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ImageMeterEditViewModel;

import java.util.ArrayList;

/**
 * Edit screen for the image meter passed in "key_image_meter". It closes itself when a success
 * broadcast for that same meter arrives.
 */
public class ImageMeterEditActivity extends
        BaseMeterEditActivity<ImageMeterEditViewModel, ActivityImageMeterEditBinding> {
    /**
     * Null while no receiver is registered; the two helpers below check it so register and
     * unregister each happen once.
     */
    private MyBroadcastReceiver receiver;

    private void registerReceiver() {
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_edit_image_meter_fail");
            filter.addAction("action_edit_image_meter_success");
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Cleared so a second call skips unregisterReceiver, which throws
            // IllegalArgumentException for a receiver that is not registered.
            receiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityImageMeterEditBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_image_meter_edit);
        setTitle(R.string.edit_image_meter_title);
        ImageMeterEditViewModel viewModel = new ImageMeterEditViewModel(this);

        SmartMeterDetail detail;
        ArrayList<String> images = new ArrayList<String>();
        // A restore reads the saved copy and appends the images added before recreation.
        if (savedInstanceState == null) {
            // The extra must be present: getInstallPhotoUrl is called on it at once.
            detail = getIntent().getParcelableExtra("key_image_meter");
            addToArrayList(detail.getInstallPhotoUrl(), images);
        } else {
            // KEY_METER_INFO and KEY_IMAGE_LIST are keys inherited from BaseMeterEditActivity.
            detail = savedInstanceState.getParcelable(KEY_METER_INFO);
            addToArrayList(detail.getInstallPhotoUrl(), images);

            ArrayList<String> list = savedInstanceState.getStringArrayList(KEY_IMAGE_LIST);
            // The added images are also kept apart, so the view model can tell them from the
            // meter's existing photos.
            viewModel.setNewAddImages(list);
            addToArrayList(list, images);
        }
        viewModel.setMeter(detail);
        viewModel.setInstallImages(images);
        viewModel.setGridView(binding.gridView);
        // Sizes the grid to the combined image count before the layout is shown.
        adjustRecycleHeight(images, binding.gridView);

        setBinding(binding);
        setViewModel(viewModel);
        binding.setViewModel(viewModel);
        // Registered last, so the view model exists before any broadcast can reach the receiver.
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
            // A missing sn extra is null and never equals getSnStr(), so such a broadcast is
            // ignored.
            if (!getViewModel().getSnStr().equals(sn)) {
                return;
            }
            if ("action_edit_image_meter_fail".equals(action)) {
                // On failure the screen stays open for another try.
                getViewModel().dismissLoadingDialog();
            } else if ("action_edit_image_meter_success".equals(action)) {
                getViewModel().dismissLoadingDialog();
                finish();
            }
        }
    }
}
