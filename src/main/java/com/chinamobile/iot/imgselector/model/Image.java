package com.chinamobile.iot.imgselector.model;

/**
 * A photo on the device: its file path.
 */
public class Image {
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
