package com.chinamobile.iot.imgselector.common;

import java.io.File;
import java.io.Serializable;

/**
 * Extends Serializable, so any implementation that gets serialized needs every field it holds to
 * be serializable too.
 */
public interface Callback extends Serializable {
    /**
     * in the mode of single selection it will be receive a call back
     *
     * @param path single image path
     */
    void onSingleImageSelected(String path);

    /**
     * when an image was selected in multiple mode
     *
     * @param path image path
     */
    void onImageSelected(String path);

    /**
     * when an image was unselected in multiple mode
     *
     * @param path image path
     */
    void onImageUnselected(String path);

    /**
     * when a photo was taken with the camera
     */
    void onCameraShot(File imageFile);

    /**
     * Gives the previewed item's position out of total and whether it is currently selected.
     */
    void onPreviewChanged(int position, int total, boolean selected);
}
