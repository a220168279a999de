/*
 * A contract for drawing the image at a path into an ImageView.
 */
package com.chinamobile.iot.imgselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);

}
