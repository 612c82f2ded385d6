/*
 * Holds a place's name, city, address and coordinates in plain mutable fields; of these, only
 * latitude and longitude have getters.
 */
package com.calterix.klkaold.bean;

/**
 * A named place: the device's own position once located.
 */
public class PoiBean {
    private String name, city, address;
    /**
     * Doubles start at 0 until set, so an unset coordinate reads as 0 rather than as missing.
     */
    private double latitude, longitude, altitude;

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
