package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.CityEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities of one province, under "rows" like the province and district lists.
 */
public class GetCitiesResponse extends ApiResponse {

    @SerializedName("rows")
    private List<CityEntity> cities;

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }

    @Override
    public String toString() {
        return "GetCitiesResponse{" +
                "cities=" + cities +
                '}';
    }
}
