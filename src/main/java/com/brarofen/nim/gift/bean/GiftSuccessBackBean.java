/*
 * Carries the details of one successfully sent gift for display: gift id, count, images, SVGA path
 * and show type, receiver ids, timing, tip type and visibility. It also holds full-screen video,
 * VAP and PAG resource addresses with MD5 values for checking downloads. It is plain state with
 * getters and setters and no checks. There is only the sixteen-argument constructor, which leaves
 * vap_app_url, vap_app_md5, price, pag_app_url, isFullScreenGift, list and isPurpleGift at their
 * defaults; those are filled afterwards through setters or, for the two public fields, by direct
 * assignment.
 */
package com.brarofen.nim.gift.bean;

import java.io.Serializable;
import java.util.List;

public class GiftSuccessBackBean implements Serializable {

    private int giftId;
    private int num;
    private String pathSvga;
    private int svgaShowType;
    private String picCurrentGift;
    private String picCurrentTital;
    private String gifPic;
    /**
     * Kept by reference: the constructor and setUids store the caller's list itself, so later
     * changes to that list show up here.
     */
    private List<Integer> uids;
    private int gifttime;
    private int tipstype;

    //是否显示 1是 0否
    private int is_show;

    //是否有全屏礼物动画  1是 0否
  private int video_type ;
    //后台特效播放时长
    private int video_sound;
    //下载URL地址
    private String video_app_url;
    private String video_pc_url;   //PC播放路径

    private String video_app_md5;   //MD5校验值 （下载特效文件，需要做MD5校验）

    //vap    后台播放地址
    private String vap_app_url;

    public String getVap_app_url() {
        return vap_app_url;
    }

    public void setVap_app_url(String vap_app_url) {
        this.vap_app_url = vap_app_url;
    }

    //vap    MD5校验地址
    private String vap_app_md5;

    public String getVap_app_md5() {
        return vap_app_md5;
    }

    public void setVap_app_md5(String vap_app_md5) {
        this.vap_app_md5 = vap_app_md5;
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

    /**
     * Not a constructor argument, so it reads 0 until setPrice is called.
     */
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Without a no-argument constructor every instance must be built here with all sixteen values.
     * The argument order is not field order: for example, video_sound precedes video_type and
     * video_app_md5 comes last.
     */
    public GiftSuccessBackBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, List<Integer> uids, int gifttime,int tipstype, int is_show,String video_pc_url,String video_app_url,int video_sound,int video_type,String video_app_md5) {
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
        this.video_pc_url=video_pc_url;
        this.video_app_url=video_app_url;
        this.video_sound=video_sound;
        this.video_type=video_type;
        this.video_app_md5=  video_app_md5;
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

    /**
     * Public as well as wrapped by accessors, so it can be written directly or through
     * setPag_app_url; both reach the same field.
     */
    public String  pag_app_url;

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    private  int  isFullScreenGift;

    /**
     * Returns the stored int unchanged despite the is prefix; this class gives its values no
     * meaning and it starts at 0.
     */
    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    /**
     * Public and left null by the constructor; getList returns this same list object.
     */
    public List<GiftAttrBean> list;

    public List<GiftAttrBean> getList() {
        return list;
    }

    public void setList(List<GiftAttrBean> list) {
        this.list = list;
    }

    /**
     * False until setPurpleGift(true); no constructor argument sets it.
     */
    private boolean isPurpleGift;

    public boolean isPurpleGift() {
        return isPurpleGift;
    }

    public void setPurpleGift(boolean purpleGift) {
        isPurpleGift = purpleGift;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
