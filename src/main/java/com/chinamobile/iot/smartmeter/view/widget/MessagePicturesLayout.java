package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chinamobile.iot.smartmeter.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo strip of the detail screens: thumbnails in rows of three. A tap hands the tapped
 * thumbnail, all thumbnails and the original urls to the callback.
 */
public class MessagePicturesLayout extends LinearLayout implements View.OnClickListener {
    private static final int COLUMNS = 3;

    private final List<ImageView> imageViews = new ArrayList<>();
    private List<String> urlList;
    private Callback callback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows one thumbnail per entry of thumbList; originalList holds the matching full-size urls.
     * A null list shows nothing.
     */
    public void set(List<String> thumbList, List<String> originalList) {
        removeAllViews();
        imageViews.clear();
        urlList = originalList;
        if (thumbList == null) {
            return;
        }
        Context context = getContext();
        int size = Utils.dp2px(context, 100);
        int gap = Utils.dp2px(context, 2);
        LinearLayout row = null;
        for (int i = 0; i < thumbList.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(imageView, lp);
            imageViews.add(imageView);
            Glide.with(context).load(thumbList.get(i)).into(imageView);
        }
        // Empty cells keep the thumbnails of a short last row the same width as the others.
        for (int i = thumbList.size(); i % COLUMNS != 0; i++) {
            row.addView(new View(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onThumbPictureClick((ImageView) v, imageViews, urlList);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView i, List<ImageView> imageGroupList, List<String> urlList);
    }
}
