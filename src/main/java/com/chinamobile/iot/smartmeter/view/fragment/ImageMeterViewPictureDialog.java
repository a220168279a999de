/*
 * Extends the meter value editing dialog so it also shows the day's meter photo, loaded with Glide
 * into the picture view. Tapping the photo opens ViewInstallPictureActivity with the same URL.
 * getInstance passes the DayElectricQuantify in the arguments bundle, and the photo URL is read
 * from the inherited data field.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.activity.ViewInstallPictureActivity;

public class ImageMeterViewPictureDialog extends EditMeterValueDialog {
    private static final String TAG = "PictureDialog";

    private ImageView pictureView;
    public static ImageMeterViewPictureDialog getInstance(DayElectricQuantify d){
        ImageMeterViewPictureDialog dialog = new ImageMeterViewPictureDialog();
        Bundle bundle = new Bundle();
        // The reading is stored as a Parcelable under this key, so it stays with the fragment's
        // arguments when the fragment is recreated.
        bundle.putParcelable("key_picture_dialog_args",d);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The base class inflates the layout, so the picture view is looked up in the view it
        // returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        pictureView = (ImageView) v.findViewById(R.id.picture);
        // Shows a loading image until the photo arrives and a grey failure image if loading fails,
        // decoding at full ARGB_8888 colour depth.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_loading);
        requestOptions.error(R.drawable.ic_load_img_fail_gray);
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(this).load(data.getPhotoUrl()).apply(requestOptions).
                into(pictureView);
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(getActivity(),ViewInstallPictureActivity.class);
                intent.putExtra("key_install_photo_url", data.getPhotoUrl());
                // The viewer is told not to offer its large-image mode.
                intent.putExtra("key_support_big_image", false);
                getActivity().startActivity(intent);
                // The new activity enters with a custom animation; 0 means there is no exit
                // animation for the current screen.
                getActivity().overridePendingTransition(R.anim.meter_value_image_in,0);
            }
        });
        return v;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_image_meter_view_picture_dialog;
    }
}
