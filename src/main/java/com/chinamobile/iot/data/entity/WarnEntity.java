/*
 * Holds one alarm record decoded by Gson, where each @SerializedName maps a JSON key onto a field
 * with a different local name, such as alarmId onto warnSn, meterNum onto meterSn and spotId onto
 * resourceId. The static nested Area groups the province, city and district objects, and toString
 * lists all fifteen fields.
 */
package com.chinamobile.iot.data.entity;

import com.google.gson.annotations.SerializedName;

public class WarnEntity {

	@SerializedName("alarmId")
	public String warnSn;

	@SerializedName("meterNum")
	public String meterSn;

	/**
	 * Private, and this class has no accessor for it, so outside code reaches area only through
	 * toString.
	 */
	@SerializedName("area")
	private Area area;

	@SerializedName("spotId")
	public String resourceId;

	@SerializedName("spotName")
	public String resourceName;

	@SerializedName("createDate")
	public String createTime;

	@SerializedName("updateDate")
	public String updateTime;

	@SerializedName("address")
	public String address;

	@SerializedName("levelDictId")
	public String levelDictId;

	@SerializedName("levelDictName")
	public String levelDictName;

	@SerializedName("statusDictId")
	public String statusDictId;

	/**
	 * Private like area; outside this class only toString exposes it.
	 */
	@SerializedName("statusDictName")
	private String statusDictName;

	@SerializedName("typeDictId")
	public String typeDictId;

	@SerializedName("typeDictName")
	public String typeDictName;

	/**
	 * A primitive int, so it reads 0, not null, until Gson or other code sets it.
	 */
	@SerializedName("allowModifyStatus")
	private int allowModifyStatus;

	/**
	 * Static, so an Area can be created without an enclosing WarnEntity. It does not override
	 * toString, so the area part of WarnEntity.toString shows Object's default class-name-and-hash
	 * form.
	 */
	public static class Area {

		@SerializedName("province")
		public ProvinceEntity province;

		@SerializedName("city")
		public CityEntity city;

		/**
		 * The inner JSON key area fills district, not the whole Area.
		 */
		@SerializedName("area")
		public DistrictEntity district;

	}

	@Override
	public String toString() {
		return "WarnEntity{" +
				"warnSn='" + warnSn + '\'' +
				", meterSn='" + meterSn + '\'' +
				", area=" + area +
				", resourceId='" + resourceId + '\'' +
				", resourceName='" + resourceName + '\'' +
				", createTime='" + createTime + '\'' +
				", updateTime='" + updateTime + '\'' +
				", address='" + address + '\'' +
				", levelDictId='" + levelDictId + '\'' +
				", levelDictName='" + levelDictName + '\'' +
				", statusDictId='" + statusDictId + '\'' +
				", statusDictName='" + statusDictName + '\'' +
				", typeDictId='" + typeDictId + '\'' +
				", typeDictName='" + typeDictName + '\'' +
				", allowModifyStatus=" + allowModifyStatus +
				'}';
	}

}
