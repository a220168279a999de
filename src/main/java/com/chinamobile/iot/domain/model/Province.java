/*
 * Plain holder for a province's name, id and country id, with an optional position whose latitude
 * and longitude both start at -1 until setLoc replaces them.
 */
package com.chinamobile.iot.domain.model;

public class Province {

    private String name;
    private String id;
    private String countryId;

    private double lat = -1;
    private double lng = -1;

    public Province() {
    }

    public Province(String name, String id, String countryId) {
        this.name = name;
        this.id = id;
        this.countryId = countryId;
    }

    /**
     * Sets both coordinates together; name, id and countryId are only set through the
     * three-argument constructor, so the no-argument form leaves them null.
     */
    public void setLoc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "Province{" +
                "countryId=" + countryId +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
