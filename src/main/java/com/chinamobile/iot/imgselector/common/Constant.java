/*
 * Static image selector state: the current config and one shared list of strings.
 */
package com.chinamobile.iot.imgselector.common;

import com.chinamobile.iot.imgselector.ImgSelectorConfig;

import java.util.ArrayList;

public class Constant {
    public static ImgSelectorConfig config;

    public static ArrayList<String> imageList = new ArrayList<String>();
}
