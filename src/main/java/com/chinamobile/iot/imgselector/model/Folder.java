package com.chinamobile.iot.imgselector.model;

/**
 * A group of photos; the selector lists all photos in one grid, so it holds nothing.
 */
public class Folder {
}
