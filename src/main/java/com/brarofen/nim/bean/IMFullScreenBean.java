/*
 * Holds what a full-screen gift effect needs: animation sources in several formats (a local SVGA
 * path, video and VAP URLs each with an MD5, and a PAG resource) plus the gift's id, price,
 * recipient, duration and attribute list. Most fields are public and also have getter/setter
 * pairs, so callers may read or write either way with the same result. Nothing here checks values
 * or picks a format; which fields are filled depends on whoever builds the object.
 */
package com.brarofen.nim.bean;

import com.brarofen.nim.gift.bean.GiftAttrBean;

import java.util.List;

public class IMFullScreenBean {
    //1.svga {2.video}{3.pag}
    private String vap_app_url;//vap路径
    private String vap_app_md5;//vap的md5

    public String pathSvga;//赠送礼物svga文件本地缓存路径
    public String video_app_url;//赠送礼物视频文件路径
    public String video_app_md5;//赠送礼物视频文件md5

    public int video_sound;//赠送礼物视频是否有背景音0无1有
    public int video_type;
    /**
     * A private int exposed through isFullScreenGift(), which returns the int itself rather than a
     * boolean; it stays 0 unless setFullScreenGift is called, because neither constructor sets it.
     */
    private int isFullScreenGift;
    public String pag_app_url;//pag动画资源文件

    /**
     * Neither constructor sets it, so it is 0 until setGiftDuration is called or the field is
     * written directly.
     */
    public long giftDuration;
    public int giftPrice;
    public int giftId;
    public int toUid;

    /**
     * Has a setter but no getter, so readers use the public field; it is null until set, because
     * neither constructor fills it.
     */
    public List<GiftAttrBean> list;

    public IMFullScreenBean(){

    }

    /**
     * Fills only the SVGA path, the video URL (passed as videoPath), the sound flag, video type,
     * price, gift id and recipient; the VAP fields, video MD5, PAG URL, duration, full-screen flag
     * and list keep their defaults of null or 0.
     */
    public IMFullScreenBean(String pathSvga, String videoPath, int video_sound, int video_type, int giftPrice, int giftId, int to_uid) {
        this.pathSvga = pathSvga;
        this.video_app_url = videoPath;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = to_uid;
    }

    public String getVap_app_url() {
        return vap_app_url;
    }

    public void setVap_app_url(String vap_app_url) {
        this.vap_app_url = vap_app_url;
    }

    public String getVap_app_md5() {
        return vap_app_md5;
    }

    public void setVap_app_md5(String vap_app_md5) {
        this.vap_app_md5 = vap_app_md5;
    }

    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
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

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    public long getGiftDuration() {
        return giftDuration;
    }

    public void setGiftDuration(long giftDuration) {
        this.giftDuration = giftDuration;
    }

    public void setList(List<GiftAttrBean> list) {
        this.list = list;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
