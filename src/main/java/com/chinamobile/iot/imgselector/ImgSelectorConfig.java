/*
 * Carries the selector's look and limits as final public fields, copied once from a Builder whose
 * chained setters each store one value and return the same builder. Anything not set keeps the
 * Java default of false, 0 or null. The selector screen reads the config it is handed before it
 * starts, so a built config stays fixed for that run.
 */
package com.chinamobile.iot.imgselector;

import android.content.Context;

/**
 * How the image selector looks and what it allows. Built with {@link Builder}; the fields are read
 * by the selector screen. The selector neither crops nor shows folders, so needCrop, cropSize and
 * allImagesText keep nothing.
 */
public class ImgSelectorConfig {
    public final boolean multiSelect;
    public final boolean rememberSelected;
    /**
     * Cap on selected photos, used only when multiSelect is true; single select caps at one. If it
     * is left at 0 with multiSelect on, no photo can be chosen, because a new path is added only
     * while the count is below the cap.
     */
    public final int maxNum;
    public final boolean needCamera;
    public final String btnText;
    /**
     * A drawable resource id for the confirm button's background, unlike btnTextColor, which is a
     * colour value.
     */
    public final int btnBgResource;
    public final int btnTextColor;
    /**
     * Colour value for the status bar, applied only on Lollipop and later.
     */
    public final int statusBarColor;
    public final int backResId;
    public final String title;
    public final int titleColor;
    public final int titleBgColor;
    /**
     * Applied as pixels, not scaled units, when the title is styled.
     */
    public final int titleTextSize;
    /**
     * Draws every grid cell, so it must be set; the Builder takes it in its constructor, and it
     * cannot be changed afterwards.
     */
    public final ImageLoader loader;

    /**
     * Copies each builder field once, so later builder calls do not reach a config already built,
     * and one builder can produce several configs.
     */
    private ImgSelectorConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        maxNum = builder.maxNum;
        needCamera = builder.needCamera;
        btnText = builder.btnText;
        btnBgResource = builder.btnBgResource;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        titleTextSize = builder.titleTextSize;
        loader = builder.loader;
    }

    public static class Builder {
        private boolean multiSelect;
        private boolean rememberSelected;
        private int maxNum;
        private boolean needCamera;
        private String btnText;
        private int btnBgResource;
        private int btnTextColor;
        private int statusBarColor;
        private int backResId;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private int titleTextSize;
        private final ImageLoader loader;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder btnBgResource(int btnBgResource) {
            this.btnBgResource = btnBgResource;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            return this;
        }

        public ImgSelectorConfig build() {
            return new ImgSelectorConfig(this);
        }
    }
}
