package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * A device location (latitude and longitude in degrees).
 */
public class TwLocation implements Serializable {
    private double latitude;
    private double longitude;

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

}
