/*
 * Adds a province name to the domain City and joins the province and city names into one address
 * string.
 */
package com.chinamobile.iot.smartmeter.model;

import com.chinamobile.iot.domain.model.City;

public class CityAddr extends City {
	private String provinceName;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		return "CityAddr{" +
				"provinceName='" + provinceName + '\'' +
				'}';
	}

	public boolean isDirectly(){
		return this.getProvinceId().equals("500000");
	}

	public String getAddress(){
		return provinceName + getCityName();
	}

	public String getCityName() {
		// When the province id is 500000, the province name is returned in place of the city's own
		// name.
		if (isDirectly()){
			return provinceName;
		}else{
			return this.getName();
		}
	}

}
