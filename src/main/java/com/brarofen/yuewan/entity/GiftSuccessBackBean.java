/*
 * Holds gift values: giftId, num, price, svga path and svgaShowType, current gift and title
 * pictures, gifPic, a uids list, gifttime, tipstype, is_show, and pc and app video urls with
 * video_sound and video_type. Instances come from one 15-argument constructor, after which setters
 * can change any field. It implements Serializable, and its fields are primitives, Strings and a
 * List of Integer, so it can be written out when the stored uids list is itself serializable.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class GiftSuccessBackBean implements Serializable {

    /**
     * Not set by the constructor, so it holds Java's default 0 until setPrice is called.
     */
    private int price;
    private int giftId;
    private int num;
    private String pathSvga;
    private int svgaShowType ;
    private String picCurrentGift;
    private String picCurrentTital;
    private int is_show;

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

    private String video_pc_url;

    private int video_sound;
    private int video_type;
    private String video_app_url;


    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }

    private String gifPic;
    /**
     * getUids returns this stored list itself, so changes made through it show up here.
     */
    private List<Integer> uids;
    private int gifttime;

    /**
     * Argument order differs from field declaration order: tipstype comes after gifttime and
     * before is_show, then the four video values follow. Runs of same-typed arguments
     * (picCurrentGift, picCurrentTital, gifPic; gifttime, tipstype, is_show; video_pc_url,
     * video_app_url; video_sound, video_type) still compile when swapped, so match each position
     * to its name. uids is stored as passed, not copied.
     */
    public GiftSuccessBackBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, List<Integer> uids, int gifttime, int tipstype, int is_show,String video_pc_url,String  video_app_url,int video_sound,int video_type) {
        this.giftId = giftId;
        this.num = num;
        this.pathSvga = pathSvga;
        this.svgaShowType = svgaShowType;
        this.picCurrentGift = picCurrentGift;
        this.picCurrentTital = picCurrentTital;
        this.gifPic = gifPic;
        this.uids = uids;
        this.gifttime = gifttime;
        this.tipstype = tipstype;
        this.is_show = is_show;

        this.video_pc_url =video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    private int tipstype;




    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public List<Integer> getUids() {
        return uids;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }

    public int getGifttime() {
        return gifttime;
    }

    public void setGifttime(int gifttime) {
        this.gifttime = gifttime;
    }

    public int getTipstype() {
        return tipstype;
    }

    public void setTipstype(int tipstype) {
        this.tipstype = tipstype;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }


}
