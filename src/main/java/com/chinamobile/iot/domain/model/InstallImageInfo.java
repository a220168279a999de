/*
 * Parcelable holder for one image path plus two display flags: whether a delete button and an
 * uploading label should be shown. It is parcelled as one string followed by two bytes, and the
 * Parcel constructor reads them back in that same order.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示一个安装的图片信息
 */
public class InstallImageInfo implements Parcelable {

    /**
     * May be null; Parcel writeString and readString carry a null string through as null.
     */
    private String imagePath;
    private boolean showDeleteBtn;
    private boolean showUploadingText;

    public InstallImageInfo() {
    }

    /**
     * Convenience form that delegates to the three-argument constructor with showUploadingText set
     * to false.
     */
    public InstallImageInfo(String imagePath, boolean showDeleteBtn) {
        this(imagePath, showDeleteBtn, false);
    }

    public InstallImageInfo(String imagePath, boolean showDeleteBtn, boolean showUploadingText) {
        this.showDeleteBtn = showDeleteBtn;
        this.imagePath = imagePath;
        this.showUploadingText = showUploadingText;
    }

    protected InstallImageInfo(Parcel in) {
        imagePath = in.readString();
        // Booleans travel as bytes: writeToParcel writes 1 or 0, and any nonzero byte reads back
        // as true.
        showDeleteBtn = in.readByte() != 0;
        showUploadingText = in.readByte() != 0;
    }

    public static final Creator<InstallImageInfo> CREATOR = new Creator<InstallImageInfo>() {
        @Override
        public InstallImageInfo createFromParcel(Parcel in) {
            return new InstallImageInfo(in);
        }

        @Override
        public InstallImageInfo[] newArray(int size) {
            return new InstallImageInfo[size];
        }
    };

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isShowDeleteBtn() {
        return showDeleteBtn;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public boolean isShowUploadingText() {
        return showUploadingText;
    }

    public void setShowUploadingText(boolean showUploadingText) {
        this.showUploadingText = showUploadingText;
    }

    @Override
    public String toString() {
        return "InstallImageInfo{" +
                "imagePath='" + imagePath + '\'' +
                ", showDeleteBtn=" + showDeleteBtn +
                ", showUploadingText=" + showUploadingText +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string must come first and showDeleteBtn before showUploadingText, matching the read
     * order; swapping the two byte writes would silently exchange the flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeByte((byte) (showDeleteBtn ? 1 : 0));
        dest.writeByte((byte) (showUploadingText ? 1 : 0));
    }
}
