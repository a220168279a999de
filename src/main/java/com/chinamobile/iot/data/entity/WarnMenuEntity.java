/*
 * Models a tree of alarm dictionary entries that Gson decodes, with each node holding a dictId, a
 * dictName and its child nodes under typeList.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WarnMenuEntity {

	@SerializedName("dictId")
	public String dictId;

	@SerializedName("dictName")
	public String dictName;

	/**
	 * Gson skips transient fields when reading and writing, so parentId stays null and deviceType
	 * stays 0 until code sets them.
	 */
	public transient String parentId;

	public transient int deviceType;

	@SerializedName("typeList")
	public List<WarnMenuEntity> typeList;

	@Override
	public String toString() {
		return "WarnMenuEntity{" +
				"dictId='" + dictId + '\'' +
				", dictName='" + dictName + '\'' +
				", parentId='" + parentId + '\'' +
				", deviceType=" + deviceType +
				", typeList=" + typeList +
				'}';
	}

}
