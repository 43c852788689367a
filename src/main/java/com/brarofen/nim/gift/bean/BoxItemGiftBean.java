/*
 * Holds one gift item from an opened box: gift id and count, image and animation paths, receiver
 * details, a row-highlight flag and full-screen video settings. It has no logic of its own, and
 * OpenBoxInterBack callbacks pass these around grouped as lists of lists. An instance is filled
 * either all at once by the seventeen-argument constructor or field by field after the empty
 * constructor. The big constructor leaves tid, receiveUid, receivecolor, diamond, gold_pic,
 * toPointLocation and isNeedAnimLocation at their defaults, so those need their setters.
 */
package com.brarofen.nim.gift.bean;

import java.io.Serializable;

public class BoxItemGiftBean implements Serializable {

    private int giftime;
    private int giftId;
    private int num;
    private String pathSvga;
    private int svgaShowType;
    private String picCurrentGift;
    private String picCurrentTital;
    private String gifPic;
    /**
     * Receiver ids are kept here as one String, unlike the Integer list in GiftSuccessBackBean;
     * nothing in this class splits or parses it.
     */
    private String uids;
    private int boxnum;

    private String box_name;

    private String gold_pic;

    /**
     * Stored by reference: the setter keeps the caller's array and the getter hands the same array
     * back, so writing into it changes this bean too.
     */
    private int[] toPointLocation;
    /**
     * Its accessors are isNeedAnimLocation and setNeedAnimLocation, so tools that follow JavaBeans
     * naming see the property as needAnimLocation.
     */
    private boolean isNeedAnimLocation;

    //接受我的人
    private String receivenikename;
    //1是自己 1.除了接受我的人不是显示整行变色 2.除开我自己和接受我的人都显示
    private int self;
    /**
     * Not a constructor argument; stays 0 until setDiamond is called.
     */
    private int diamond;


    //是否有全屏礼物动画  1是 0否
    private int video_type ;
    //后台特效播放时长
    private int video_sound;
    //下载URL地址
    private String video_app_url;

    private String video_pc_url;   //PC播放路径

    private int tid; //拆盒唯一id

    //接受者id
    private int receiveUid;
    public String getReceivecolor() {
        return receivecolor;
    }

    public void setReceivecolor(String receivecolor) {
        this.receivecolor = receivecolor;
    }

    /**
     * Declared after its accessors; like receiveUid it is never set by the full constructor and
     * stays null until setReceivecolor.
     */
    private String  receivecolor;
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

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }



    /**
     * Argument order differs from field order: giftime is the ninth argument, after uids, and
     * video_sound comes before video_type. Two adjacent int arguments swapped at a call site would
     * still compile and store the wrong values.
     */
    public BoxItemGiftBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, String uids, int giftime, String box_name, int boxnum,int self,String receivenikename,String video_pc_url,String video_app_url,int video_sound,int video_type) {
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
        this.self=self;
        this.receivenikename=receivenikename;
        this.video_pc_url=video_pc_url;
        this.video_app_url=video_app_url;
        this.video_sound=video_sound;
        this.video_type=video_type;
    }


       /**
        * Leaves every int at 0, every String and the array at null and isNeedAnimLocation false;
        * callers fill it through setters.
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

    public int[] getToPointLocation() {
        return toPointLocation;
    }

    public void setToPointLocation(int[] toPointLocation) {
        this.toPointLocation = toPointLocation;
    }

    public boolean isNeedAnimLocation() {
        return isNeedAnimLocation;
    }

    public void setNeedAnimLocation(boolean needAnimLocation) {
        isNeedAnimLocation = needAnimLocation;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

}
