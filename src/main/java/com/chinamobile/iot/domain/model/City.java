/*
 * Holds a city's name and id, the id of the province it belongs to, a capital flag and a latitude
 * and longitude pair. Either constructor leaves the location at -1 until setLoc runs.
 */
package com.chinamobile.iot.domain.model;

public class City {

    private String name;
    private String id;
    private String provinceId;
    /**
     * capital has a setter but no getter in this class. It is read back only through toString.
     */
    private boolean capital;

    /**
     * lat and lng stay -1 until setLoc is called.
     */
    private double lat = -1;
    private double lng = -1;

    public City() {
    }

    /**
     * Takes the three identity fields. capital starts false and the location starts at -1.
     */
    public City(String name, String id, String provinceId) {
        this.name = name;
        this.id = id;
        this.provinceId = provinceId;
    }

    /**
     * Sets both coordinates together; neither has a separate setter.
     */
    public void setLoc(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public void setCapital(boolean capital) {
        this.capital = capital;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Reads -1 until setLoc runs, and likewise for getLng.
     */
    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        // lat and lng are left out of this text, so two cities that differ only by location print
        // the same.
        return "City{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", provinceId=" + provinceId +
                ", capital=" + capital +
                '}';
    }
}
