package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * One file of a post shown in the file player: type 1 image, 2 video, 3 voice; location is true for a file on this device.
 */
public class FilesPlayBean implements Serializable {
    private int type;
    private String picImag;
    private String thumbnailImgUrl;
    private String mediaPath;
    private String voicePath;
    private int width;
    private int height;
    private boolean location;
    private int currentPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicImag() {
        return picImag;
    }

    public void setPicImag(String picImag) {
        this.picImag = picImag;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
