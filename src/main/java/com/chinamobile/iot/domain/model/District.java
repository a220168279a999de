/*
 * Holds a district's name and id, the id of its city and a location. Name and ids are fixed at
 * construction, because setLoc is the only method that changes state afterwards.
 */
package com.chinamobile.iot.domain.model;

public class District {

    private String name;
    private String id;
    private String cityId;

    /**
     * lat and lng stay -1 until setLoc is called.
     */
    private double lat = -1;
    private double lng = -1;

    public District(String name, String id, String cityId) {
        this.name = name;
        this.id = id;
        this.cityId = cityId;
    }

    /**
     * Sets both coordinates together; neither has a separate setter.
     */
    public void setLoc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCityId() {
        return cityId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        // The location is left out of this text, so districts that differ only by lat and lng
        // print alike.
        return "District{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", cityId=" + cityId +
                '}';
    }
}
