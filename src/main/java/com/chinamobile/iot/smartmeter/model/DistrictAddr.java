/*
 * Adds a district id and name to CityAddr, stores the city name and id in the inherited City name
 * and id, and builds an address that ends with the district.
 */
package com.chinamobile.iot.smartmeter.model;

public class DistrictAddr extends CityAddr{
	private String districtName;
	private String districtId;

	public String getDistrictName() {
		return districtName;
	}

	/**
	 * Unlike CityAddr, this never substitutes the province name, even for province id 500000.
	 */
	public String getCityName() {
		return this.getName();
	}


	public void setCityName(String cityName) {
		this.setName(cityName);
	}

	public String getCityId() {
		return this.getId();
	}

	public void setCityId(String cityId) {
		this.setId(cityId);
	}


	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}


	@Override
	public String toString() {
		return "DistrictAddr{" +
				super.toString() +
				", districtName='" + districtName + '\'' +
				'}';
	}

	@Override
	public String getAddress() {
		// For province id 500000 the city part is left out, so the address is the province name
		// plus the district name.
		if (isDirectly()){
			return this.getProvinceName() + districtName;
		}else{
			return this.getProvinceName() + getCityName() + districtName;
		}
	}


}
