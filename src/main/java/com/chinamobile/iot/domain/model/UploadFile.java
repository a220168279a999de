/*
 * Holds one upload's details, each filled in through its own setter with nothing checked or
 * derived on the way in. No getter exists, so the values come back out only through toString,
 * which prints every field with the strings quoted and the completed flag bare.
 */
package com.chinamobile.iot.domain.model;

/**
 * One image upload recorded for a meter, completed or not.
 */
public class UploadFile {

    private String name;
    private String path;
    private String uid;
    private boolean completed;
    private String uploadUrl;
    private String uploadStartTime;
    private String uploadEndTime;
    private String smartMeterSn;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUploadStartTime(String uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUploadEndTime(String uploadEndTime) {
        this.uploadEndTime = uploadEndTime;
    }

    public void setSmartMeterSn(String smartMeterSn) {
        this.smartMeterSn = smartMeterSn;
    }

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, for example name='null', so an unset
        // field and the literal text null look alike.
        return "UploadFile{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", uid='" + uid + '\'' +
                ", completed=" + completed +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadStartTime='" + uploadStartTime + '\'' +
                ", uploadEndTime='" + uploadEndTime + '\'' +
                ", smartMeterSn='" + smartMeterSn + '\'' +
                '}';
    }
}
