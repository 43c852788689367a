/*
 * Describes one seat entry: an int type, a uid, a voice status, teacher and boss data objects, a
 * count string, and seat background and seat type values. The four-argument constructor leaves
 * seatbacksvgn empty and seattypeid at -1. The six-argument constructor sets both from its
 * arguments.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SeatListbean implements Serializable {

    private int type;
    private int uid;
    /**
     * Starts at 0, and only setVoicestatus changes it, since neither constructor takes it.
     */
    private int voicestatus = 0;
    private MikePersonsBean.DataBean teacherdata;
    private ChatUserInfo bossdata;
    /**
     * Kept as the String "0" rather than an int, so a caller that needs a number must parse it.
     */
    private String numShengYou = "0";
    /**
     * Defaults to an empty string, so getSeatbacksvgn returns a non-null value unless null is
     * passed in.
     */
    private String seatbacksvgn = "";
    /**
     * Defaults to -1, which sets it apart from any non-negative id passed to the longer
     * constructor.
     */
    private int seattypeid = -1 ;
    public SeatListbean(int type, int uid, MikePersonsBean.DataBean teacherdata, ChatUserInfo bossdata) {
        this.type = type;
        this.uid = uid;
        this.teacherdata = teacherdata;
        this.bossdata = bossdata;
    }
    public SeatListbean(int type, int uid, MikePersonsBean.DataBean teacherdata, ChatUserInfo bossdata,String seatbacksvgn,int seattypeid) {
        this.type = type;
        this.uid = uid;
        this.teacherdata = teacherdata;
        this.bossdata = bossdata;
        this.seatbacksvgn = seatbacksvgn;
        this.seattypeid = seattypeid;
    }


    public String getSeatbacksvgn() {
        return seatbacksvgn;
    }

    public void setSeatbacksvgn(String seatbacksvgn) {
        this.seatbacksvgn = seatbacksvgn;
    }

    public int getSeattypeid() {
        return seattypeid;
    }

    public void setSeattypeid(int seattypeid) {
        this.seattypeid = seattypeid;
    }

    public String getNumShengYou() {
        return numShengYou;
    }

    public void setNumShengYou(String numShengYou) {
        this.numShengYou = numShengYou;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MikePersonsBean.DataBean getTeacherdata() {
        return teacherdata;
    }

    public void setTeacherdata(MikePersonsBean.DataBean teacherdata) {
        this.teacherdata = teacherdata;
    }

    public ChatUserInfo getBossdata() {
        return bossdata;
    }

    public void setBossdata(ChatUserInfo bossdata) {
        this.bossdata = bossdata;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVoicestatus() {
        return voicestatus;
    }

    public void setVoicestatus(int voicestatus) {
        this.voicestatus = voicestatus;
    }
}
