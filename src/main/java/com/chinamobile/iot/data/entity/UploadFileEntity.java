/*
 * Holds one file upload's name, path, uid, upload URL, start and end times, completion flag and
 * smartMeterSn, and toString prints all eight fields.
 */
package com.chinamobile.iot.data.entity;

public class UploadFileEntity {

	public String name;
	public String path;
	public String uid;
	/**
	 * Starts as false and stays so until code sets it.
	 */
	public boolean isCompleted;
	public String uploadUrl;
	public String uploadEndTime;
	public String uploadStartTime;
	public String smartMeterSn;

	@Override
	public String toString() {
		return "UploadFileEntity{" +
				"smartMeterSn='" + smartMeterSn + '\'' +
				", name='" + name + '\'' +
				", path='" + path + '\'' +
				", uid='" + uid + '\'' +
				", isCompleted=" + isCompleted +
				", uploadUrl='" + uploadUrl + '\'' +
				", uploadStartTime='" + uploadStartTime + '\'' +
				", uploadEndTime='" + uploadEndTime + '\'' +
				'}';
	}

}
