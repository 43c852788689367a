/*
 * Serializable description of one attached file: type, URL, cover URL, position, size, duration
 * and two further URLs. Each field has a plain getter and setter, except that duration is scaled
 * by 1000 on the way out.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class Attachment implements Serializable {
    private int    fileType;
    private String fileUrl;
    private String coverUrl;
    private int    positionNum;
    /**
     * Stored exactly as passed to setDuration; only getDuration applies the factor of 1000.
     */
    private long   duration;
    private int    attachmentId;
    private int    width;
    private int    height;

    private String sdFileUrl;

    private String ldFileUrl;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    /**
     * Multiplies in long arithmetic, so setDuration(15) followed by getDuration() gives 15000.
     * Passing that result back into setDuration multiplies it again, and the next read gives
     * 15000000.
     */
    public long getDuration() {
        return duration * 1000;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSdFileUrl() {
        return sdFileUrl;
    }

    public void setSdFileUrl(String sdFileUrl) {
        this.sdFileUrl = sdFileUrl;
    }

    public String getLdFileUrl() {
        return ldFileUrl;
    }

    public void setLdFileUrl(String ldFileUrl) {
        this.ldFileUrl = ldFileUrl;
    }

    /**
     * Prints the raw stored duration, not the scaled getDuration value, so after setDuration(15)
     * the text shows duration=15.
     */
    @Override
    public String toString() {
        return "Attachment{" +
                "fileType=" + fileType +
                ", fileUrl='" + fileUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", positionNum=" + positionNum +
                ", duration=" + duration +
                ", attachmentId=" + attachmentId +
                ", width=" + width +
                ", height=" + height +
                ", sdFileUrl='" + sdFileUrl + '\'' +
                ", ldFileUrl='" + ldFileUrl + '\'' +
                '}';
    }
}
