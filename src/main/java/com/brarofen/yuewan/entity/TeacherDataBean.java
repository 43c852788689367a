/*
 * Serializable holder of a position, several integer ids, online and media-type values, a nested
 * IndexInfoItemInfoBean and a String teacheridtrue. It is filled either all at once through the
 * nine-argument constructor or field by field through setters after the no-argument constructor. A
 * non-null data object must itself be serializable at runtime, or serializing this holder throws
 * NotSerializableException.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TeacherDataBean implements Serializable {

    private int currentPosition;
    private int sId;
    private int serviceId;
    private int teacherId;
    private IndexInfoItemBean.IndexInfoItemInfoBean data;
    private int onLine;
    private int dtid;
    private int mediaType;
    /**
     * Kept as a String next to the int teacherId; the two are set independently and nothing keeps
     * them in agreement.
     */
    private String teacheridtrue;
    public TeacherDataBean() {
    }

    /**
     * The argument order is position, serviceId, teacherId, sId, dtid, mediaType, onLine, data,
     * teacheridtrue, which differs from the field declaration order. Seven int parameters come one
     * after another, so swapped arguments still compile without error.
     */
    public TeacherDataBean(int currentPosition, int serviceId, int teacherId, int sId, int dtid, int mediaType,int onLine
            ,IndexInfoItemBean.IndexInfoItemInfoBean data,String teacheridtrue) {
        this.currentPosition = currentPosition;
        this.serviceId = serviceId;
        this.teacherId = teacherId;
        this.sId = sId;
        this.dtid = dtid;
        this.mediaType = mediaType;
        this.onLine = onLine;
        this.data = data;
        this.teacheridtrue = teacheridtrue;
    }

    public String getTeacheridtrue() {
        return teacheridtrue;
    }

    public void setTeacheridtrue(String teacheridtrue) {
        this.teacheridtrue = teacheridtrue;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getDtid() {
        return dtid;
    }

    public void setDtid(int dtid) {
        this.dtid = dtid;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Accessor names follow the field as written (getsId/setsId), which matters to anything that
     * maps properties by accessor name.
     */
    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public IndexInfoItemBean.IndexInfoItemInfoBean getData() {
        return data;
    }

    public void setData(IndexInfoItemBean.IndexInfoItemInfoBean data) {
        this.data = data;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }
}
