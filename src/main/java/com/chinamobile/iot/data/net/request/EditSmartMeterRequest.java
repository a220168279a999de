package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑仪表: the install request's fields plus the meter's id, its enabled status and the photos it
 * already has. The image meter and ZhiLiu edit requests extend this one.
 */
public class EditSmartMeterRequest extends AddSmartMeterRequest {
    @SerializedName("id")
    private long id;
    /**
     * 1 enabled, 0 disabled.
     */
    @SerializedName("enableStatus")
    private int enableStatus;

    public void setId(long id) {
        this.id = id;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    /**
     * Replaces the photo list with a copy of the given one (null clears it). Photos uploaded
     * afterwards are appended by addAllImage.
     */
    public void setImageList(List<String> images) {
        imageList = images == null ? null : new ArrayList<>(images);
    }

    @Override
    public String toString() {
        return "EditSmartMeterRequest{" +
                "id=" + id +
                ", enableStatus=" + enableStatus +
                ", " + super.toString() +
                '}';
    }
}
