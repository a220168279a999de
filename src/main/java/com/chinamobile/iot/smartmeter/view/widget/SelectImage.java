/*
 * A frame holding an image with a delete button over it, inflated from item_delete_btn_img.
 * setBgImage loads either an empty-photo drawable or a URL through Glide and sets the delete
 * button's visibility. setDeleteBtnShow only records the flag, so it takes effect on the next
 * setBgImage call.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chinamobile.iot.smartmeter.R;

public class SelectImage extends FrameLayout {
    private ImageView bgImg, detImg;
    private boolean isDeleteBtnShow;
    private Context context;

    public SelectImage(Context context) {
        this(context, null);
    }

    public SelectImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImage(context, attrs);
    }

    public SelectImage(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style arguments are not passed on, so both style constructors behave like the
        // two-argument one.
        this(context, attrs);
    }

    public SelectImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void initImage(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.item_delete_btn_img, this);
        bgImg = (ImageView) view.findViewById(R.id.content_image);
        detImg = (ImageView) view.findViewById(R.id.delete_btn);
        isDeleteBtnShow = true;
    }

    public void showUpLoadingText(boolean show) {
    }


    public void setBgImage(String url) {
        // A null URL means there is no photo: the empty drawable is shown and the delete button is
        // hidden whatever the flag says.
        if (url == null) {
            Glide.with(context)
                    .load(R.drawable.photo_empty)
                    .into(bgImg);
            detImg.setVisibility(GONE);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_loading);
            options.error(R.drawable.ic_load_img_fail_gray);
            options.centerCrop();
            // URL loads use a loading placeholder, a grey failure image, centre cropping and
            // ARGB_8888 decoding.
            options.format(DecodeFormat.PREFER_ARGB_8888);

            Glide.with(context).load(url).apply(options)
                    .into(bgImg);
            detImg.setVisibility(isDeleteBtnShow ? VISIBLE : GONE);
        }
    }

    public void setOnDeleteBtnClickedListener(OnClickListener onClickListener) {
        // A null listener leaves any earlier listener in place.
        if (onClickListener != null)
            detImg.setOnClickListener(onClickListener);
    }

    public void setDeleteBtnShow(boolean deleteBtnShow) {
        isDeleteBtnShow = deleteBtnShow;
    }
}
