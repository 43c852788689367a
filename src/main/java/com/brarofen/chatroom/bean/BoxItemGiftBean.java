/*
 * Describes one gift or box-gift event for display: gift id and count, SVGA path and show type,
 * picture strings, receiver uids, box name and count, an optional custom video with sound and type
 * flags, receiver name, color and uid, a diamond total, and a target point for a flying animation.
 * Values arrive either through the seventeen-argument constructor or through setters.
 * receivecolor, receiveUid, diamond, gold_pic, toPointLocation, isNeedAnimLocation and tid are
 * outside the constructor, so they keep 0, null or false until their setters run.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BoxItemGiftBean implements Serializable {

    private int giftId;
    private int num;
    private String pathSvga;
    private int svgaShowType;
    private String picCurrentGift;
    private String picCurrentTital;
    private String gifPic;
    /**
     * A single String, not a list; this class does not split or check its contents.
     */
    private String uids;
    private String gold_pic;
    private int giftime;
    private String box_name;
    private int boxnum;
    private int self;
    private String receivenikename;//收礼人的昵称
    private String video_pc_url;//自定义动画 pc
    private String video_app_url;//自定义动画
    private int video_sound;//是否有声音
    private int video_type;
    private  String receivecolor;//收礼人颜色

    public String getReceivecolor() {
        return receivecolor;
    }

    public void setReceivecolor(String receivecolor) {
        this.receivecolor = receivecolor;
    }

    /**
     * The backing field is declared further down; it reads 0 when setReceiveUid was never called.
     */
    public int getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(int receiveUid) {
        this.receiveUid = receiveUid;
    }

    private int receiveUid;//接收人uid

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

    /**
     * Reads 0 when setDiamond was never called, since diamond is outside both constructors.
     */
    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    private int diamond;//钻石总数

    public String getReceivenikename() {
        return receivenikename;
    }

    public void setReceivenikename(String receivenikename) {
        this.receivenikename = receivenikename;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }

    /**
     * Assigns seventeen values strictly by position; several neighbours share a type, such as the
     * String run picCurrentGift, picCurrentTital, gifPic, uids and the closing video_sound,
     * video_type ints, so a swapped argument still compiles and lands in the wrong field.
     */
    public BoxItemGiftBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, String uids, int giftime, String box_name, int boxnum, int self, String receivenikename, String video_pc_url, String video_app_url, int video_sound, int video_type) {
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
     * Leaves every field at its Java default of 0, null or false, for filling through setters.
     */
    public BoxItemGiftBean() {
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

    public String getGold_pic() {
        return gold_pic;
    }

    public void setGold_pic(String gold_pic) {
        this.gold_pic = gold_pic;
    }

    /**
     * Returns the stored array itself, so a caller that edits the array also changes this bean.
     */
    public int[] getToPointLocation() {
        return toPointLocation;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setToPointLocation(int[] toPointLocation) {
        this.toPointLocation = toPointLocation;
    }

    public boolean isNeedAnimLocation() {
        return isNeedAnimLocation;
    }

    public void setNeedAnimLocation(boolean needAnimLocation) {
        isNeedAnimLocation = needAnimLocation;
    }

    /**
     * Null until setToPointLocation is called; the class does not fix its length.
     */
    private int[] toPointLocation;//飞向某个点的坐标
    private boolean isNeedAnimLocation;//是否是需要的坐标

    /**
     * tid has a setter but no getter in this class.
     */
    public void setTid(int tid) {
        this.tid = tid;
    }

    private  int tid;

}
