package com.chinamobile.iot.imgselector.model;

/**
 * A photo on the device: its file path and display name.
 */
public class Image {
    public String path;
    public String name;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
