/*
 * Shows one install photo full screen in a zoomable PhotoView, loaded by Glide. onCreate reads the
 * url from the launching intent, and when no non-empty url comes out, nothing is loaded and the
 * view stays blank.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chinamobile.iot.smartmeter.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 查看图片界面
 *
 */

public class ViewInstallPictureActivity extends AppCompatActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "ViewPictureActivity";

    private PhotoView photoView;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_install_picture);

        photoView = (PhotoView) findViewById(R.id.photo_view);

        // The detail screens put the meter's photo list here, the reading screens one photo's url.
        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra("key_install_photo_url");
        // The same key is tried first as a list, taking element 0, then as a single string. An
        // empty list therefore falls back to getStringExtra just as a missing one does.
        imgUrl = imgUrls != null && !imgUrls.isEmpty() ? imgUrls.get(0) : getIntent().getStringExtra("key_install_photo_url");
        getIntent().getBooleanExtra("key_support_big_image", true);

        // A null or empty url skips Glide entirely, so the error drawable is not shown either.
        if (!TextUtils.isEmpty(imgUrl)) {

            RequestOptions options = new RequestOptions();
            // The error drawable replaces the image when the load fails; PREFER_ARGB_8888 asks for
            // full colour depth instead of a smaller format.
            options.error(R.drawable.ic_load_img_fail)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(this).load(imgUrl).apply(options).into(photoView);
        }
    }
}
