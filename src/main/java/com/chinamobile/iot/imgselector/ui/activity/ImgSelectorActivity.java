/*
 * Runs the photo picker. startActivity parks the config in Constant and launches the screen;
 * onCreate styles the bars from that config, queries the media store into images and fills the
 * grid. Taps toggle paths in the shared Constant.imageList, and each change redraws the grid and
 * the confirm count; the camera button adds one new photo. Confirming and a successful capture
 * both end in finishWithResult, while the back arrow just finishes with no result set.
 */
package com.chinamobile.iot.imgselector.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.imgselector.ImgSelectorConfig;
import com.chinamobile.iot.imgselector.common.Constant;
import com.chinamobile.iot.imgselector.model.Image;
import com.chinamobile.iot.smartmeter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos; the user taps up to maxNum of them and confirms, or takes one with
 * the camera. The chosen paths go back as the string array list extra "result" with RESULT_OK.
 * The selection is kept in Constant.imageList, which is cleared on start unless rememberSelected.
 */
public class ImgSelectorActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult uses to tell the camera's reply apart from any other.
     */
    private static final int REQUEST_CAMERA = 5;

    private ImgSelectorConfig config;
    private final List<Image> images = new ArrayList<>();
    private BaseAdapter adapter;
    private Button confirmBtn;
    /**
     * File the camera is told to write into; takePhoto sets it, and it is read back when the
     * capture returns.
     */
    private File cameraFile;

    /**
     * This must be the way in: onCreate reads its config from Constant, so launching the screen
     * any other way leaves it with whatever config was stored last, or none.
     */
    public static void startActivity(Activity activity, ImgSelectorConfig config, int requestCode) {
        Constant.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_selector);
        config = Constant.config;
        // A null state means a fresh launch; on recreation the static list still holds the
        // selection, so it is kept.
        if (savedInstanceState == null && !config.rememberSelected) {
            Constant.imageList.clear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }

        findViewById(R.id.title_bar).setBackgroundColor(config.titleBgColor);
        TextView title = findViewById(R.id.title);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleTextSize);
        ImageView back = findViewById(R.id.back_btn);
        back.setImageResource(config.backResId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmBtn = findViewById(R.id.confirm_btn);
        confirmBtn.setBackgroundResource(config.btnBgResource);
        confirmBtn.setTextColor(config.btnTextColor);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        View cameraBtn = findViewById(R.id.camera_btn);
        cameraBtn.setVisibility(config.needCamera ? View.VISIBLE : View.GONE);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        // The list is filled before the adapter is attached, so the first layout already shows
        // every photo.
        loadImages();
        GridView grid = findViewById(R.id.image_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position).path);
            }
        });
        // Sets the first label, for example OK(0/9), or a count above zero when a remembered
        // selection is kept.
        refreshConfirmBtn();
    }

    private void loadImages() {
        // Only the file path column is requested, newest first by date added, so column 0 in the
        // loop below is that path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty and the grid blank.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(new Image(cursor.getString(0)));
        }
        cursor.close();
    }

    /**
     * Single select allows one photo, multi select up to maxNum.
     */
    private int maxNum() {
        return config.multiSelect ? config.maxNum : 1;
    }

    /**
     * Tapping a selected photo removes it, and an unselected one is added only while below the
     * cap, so at the cap extra taps change nothing. With single select, for example, a second
     * photo cannot be chosen until the first is tapped off.
     */
    private void toggle(String path) {
        if (Constant.imageList.contains(path)) {
            Constant.imageList.remove(path);
        } else if (Constant.imageList.size() < maxNum()) {
            Constant.imageList.add(path);
        }
        adapter.notifyDataSetChanged();
        refreshConfirmBtn();
    }

    private void refreshConfirmBtn() {
        // Shows the button text with count and cap: with btnText OK and 2 of 9 chosen, it reads
        // OK(2/9).
        confirmBtn.setText(config.btnText + "(" + Constant.imageList.size() + "/" + maxNum() + ")");
    }

    private void takePhoto() {
        // With the selection full, the camera does nothing, so a capture can never push the count
        // past the cap.
        if (Constant.imageList.size() >= maxNum()) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "SmartMeter");
        dir.mkdirs();
        // Named by the current time in milliseconds, so successive captures get different files.
        cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // getUriForFile throws unless this authority matches a FileProvider declared by the app
        // whose paths cover the SmartMeter folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo taken is added to the selection and returned at once.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            Constant.imageList.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // A copy goes into the extra, so later edits to the shared list do not change the result.
        data.putStringArrayListExtra("result", new ArrayList<>(Constant.imageList));
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * Cell height is a third of the screen width: a 1080-pixel-wide screen gives
         * 360-pixel-tall cells.
         */
        private final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        /**
         * 3 dp converted to pixels, for example 6 px at density 2; the highlight background shows
         * through this margin.
         */
        private final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Image getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            // Only new views are set up here; a recycled view keeps its size, scaling and padding
            // and just gets a new background and image.
            if (imageView == null) {
                imageView = new ImageView(ImgSelectorActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(padding, padding, padding, padding);
            }
            String path = images.get(position).path;
            // A selected photo is shown framed.
            imageView.setBackgroundColor(Constant.imageList.contains(path) ? Color.parseColor("#0288ce") : Color.TRANSPARENT);
            config.loader.displayImage(ImgSelectorActivity.this, path, imageView);
            return imageView;
        }
    }
}
