package com.chinamobile.iot.imgselector.common;

import com.chinamobile.iot.imgselector.model.Image;

/**
 * A plain image click is reported apart from a click on its check control. Only the check callback
 * returns a value, an int.
 */
public interface OnItemClickListener {
    /**
     * click listener of image item
     *
     * @param position adapter position
     * @param imageFile item entity
     */
    void onImageClick(int position, Image imageFile);

    /**
     * checked listener of image item
     *
     * @param position adapter position
     * @param imageFile item entity
     */
    int onCheckedClick(int position, Image imageFile);
}
