package com.chinamobile.iot.imgselector.model;

import java.util.List;

/**
 * A named group of photos.
 */
public class Folder {
    public String name;
    public List<Image> images;

    public Folder(String name, List<Image> images) {
        this.name = name;
        this.images = images;
    }
}
