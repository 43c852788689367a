/*
 * Carries one gift event: which gift and how many, the SVGA or GIF assets and how they are shown,
 * who receives it, and optional video playback settings. It is a plain mutable holder. The long
 * constructor fills most fields at once, setters change single fields, and nothing here checks or
 * derives any value. Implementing Serializable lets the whole object go through Java
 * serialization, so every field type must stay serializable.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;

public class BoxItemGiftBean implements Serializable {

    private int giftId;

    private int num;

    private String pathSvga;

    private int svgaShowType;

    //当前房间礼物图片
    private String picCurrentGift;

    //当前房间礼物图片描述
    private String picCurrentTital;

    //礼物图片地址
    private String gifPic;

    //接收者id
    private String uids;

    /**
     * Plain int, stored as passed; nothing here converts or bounds it.
     */
    private int giftime;

    private String box_name;

    //礼物个数
    private int boxnum;

    //是否发送（，飘屏）滚动礼物
    private int self;
    //名称
    private String receivenikename;

    /**
     * diamond, receiveUid and receivecolor are not constructor arguments. After the long
     * constructor they stay 0 or null until their setters run.
     */
    private int diamond;

    //播放视频的视频地址
    private String video_pc_url;

    //视频id
    private int video_type;

    //视频地址
    private String video_app_url;

    //视频是否播放背景音
    private int video_sound;

    //接收人的id
    private int receiveUid;


    /**
     * Kept as a String; no format is checked here.
     */
    private String receivecolor;

    public String getReceivecolor() {
        return receivecolor;
    }

    public void setReceivecolor(String receivecolor) {
        this.receivecolor = receivecolor;
    }

    public int getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(int receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getVideo_pc_url() {
        return video_pc_url;
    }

    public void setVideo_pc_url(String video_pc_url) {
        this.video_pc_url = video_pc_url;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getReceivenikename() {
        return receivenikename;
    }

    public void setReceivenikename(String receivenikename) {
        this.receivenikename = receivenikename;
    }

    /**
     * Leaves every int at 0 and every String at null for the setters to fill one by one.
     */
    public BoxItemGiftBean() {

    }

    /**
     * The last arguments come as video_pc_url, video_app_url, video_sound, then video_type.
     * Adjacent int pairs such as boxnum and self, or video_sound and video_type, can be swapped
     * without a compile error.
     */
    public BoxItemGiftBean(int giftId, int num, String pathSvga,
                           int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, String uids,

                           int giftime, String box_name, int boxnum, int self , String receivenikename, String video_pc_url, String video_app_url, int video_sound, int video_type) {
        this.giftId = giftId;
        this.num = num;
        this.pathSvga = pathSvga;
        this.svgaShowType = svgaShowType;
        this.picCurrentGift = picCurrentGift;
        this.picCurrentTital = picCurrentTital;
        this.gifPic = gifPic;
        this.uids = uids;
        this.giftime = giftime;
        this.box_name = box_name;
        this.boxnum = boxnum;
        this.self = self;
        this.receivenikename = receivenikename;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    /**
     * self is an int flag: the class stores any value and does not limit it to 0 or 1.
     */
    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
    }

    public int getSvgaShowType() {
        return svgaShowType;
    }

    public void setSvgaShowType(int svgaShowType) {
        this.svgaShowType = svgaShowType;
    }

    public String getPicCurrentGift() {
        return picCurrentGift;
    }

    public void setPicCurrentGift(String picCurrentGift) {
        this.picCurrentGift = picCurrentGift;
    }

    public String getPicCurrentTital() {
        return picCurrentTital;
    }

    public void setPicCurrentTital(String picCurrentTital) {
        this.picCurrentTital = picCurrentTital;
    }

    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public int getGiftime() {
        return giftime;
    }

    public void setGiftime(int giftime) {
        this.giftime = giftime;
    }

    public String getBox_name() {
        return box_name;
    }

    public void setBox_name(String box_name) {
        this.box_name = box_name;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }
}
