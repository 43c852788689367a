/*
 * Holds an image string, a link string, a title and an int id, built either all at once or empty
 * and then filled through setters.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class LoadPicsBean implements Serializable{

    private String picsImage;
    private String picsUrl;
    private String picsTital;
    private int id;

    /**
     * The first three parameters are all Strings, so swapping image, url and title compiles
     * without error and stores them in the wrong fields.
     */
    public LoadPicsBean(String picsImage, String picsUrl, String picsTital, int id) {
        this.picsImage = picsImage;
        this.picsUrl = picsUrl;
        this.picsTital = picsTital;
        this.id = id;
    }

    /**
     * Leaves each String null and id at 0 until the setters run.
     */
    public LoadPicsBean() {
    }

    public String getPicsImage() {
        return picsImage;
    }

    public void setPicsImage(String picsImage) {
        this.picsImage = picsImage;
    }

    public String getPicsUrl() {
        return picsUrl;
    }

    public void setPicsUrl(String picsUrl) {
        this.picsUrl = picsUrl;
    }

    public String getPicsTital() {
        return picsTital;
    }

    public void setPicsTital(String picsTital) {
        this.picsTital = picsTital;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
