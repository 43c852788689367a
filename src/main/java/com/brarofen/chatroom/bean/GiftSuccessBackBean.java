/*
 * Carries the result of a successful gift send for playback: the gift id and count, the target
 * uids, display pictures and titles, timing and tip flags, and the animation resources in SVGA,
 * PAG, VAP and MP4 forms with their checksums, sound and type. The fifteen-argument constructor
 * fills the core values and the PC and MP4 video URLs. Price, the PAG URL, the VAP archive, both
 * MD5 values, the full-screen and purple flags and the purple gift list are set later, through
 * setters or by direct access to the two public fields.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class GiftSuccessBackBean implements Serializable {
    private int  giftId;
    private int  num ;
    private String pathSvga;
    /**
     * This 0 and the empty-string initializers below are always replaced, because the only
     * constructor assigns svgaShowType and all three picture strings from its arguments, which may
     * be null.
     */
    private int svgaShowType = 0;
    private String picCurrentGift = "";
    private String picCurrentTital = "";
    private String gifPic = "";
    private List<Integer> uids;
    private int gifttime;

    private int price;

    private int tipstype;

    private int is_show;// 是否显示数量

    /**
     * Public and also wrapped by getPag_app_url and setPag_app_url; the constructor never sets it,
     * so it is null until assigned.
     */
    public String pag_app_url;// pag礼物url

    private String video_pc_url;// vap礼物url
    private String vap_app_url;  //安卓mp4jpg压缩包地址
    /**
     * The constructor takes neither MD5 value nor vap_app_url, so all three stay null until their
     * setters run.
     */
    private String vap_app_md5;
    private String video_app_url;// mp4礼物url
    private String video_app_md5;
    private int video_sound;// 音量（0是动效默认自带音乐， -1是礼物动效静音，1-100是都可设置礼物动效背景音乐）
    private int video_type; //  动画类型 0-pag 1-mp4
    //是否是满屏礼物
    private int isFullScreenGift;

    //是否是紫色礼物
    private boolean isPurpleGift;

    /**
     * 正在播放的紫色礼物列表
     */
    public List<TypeId33Type5.DataBeanX.AttrBean> list;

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

    /**
     * Per the field comment, 0 keeps the effect's own music, -1 mutes it, and 1 to 100 sets a
     * volume; the setter stores any int without clamping it, so 150 stays 150.
     */
    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }



    /**
     * After gifttime come tipstype and is_show, then video_pc_url, video_app_url, video_sound and
     * video_type. Neighbouring parameters share int or String types, so a swap compiles silently.
     * Price is not a parameter and stays 0 until setPrice is called.
     */
    public GiftSuccessBackBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, List<Integer> uids, int gifttime,int tipstype,int is_show,String video_pc_url, String video_app_url, int video_sound, int video_type) {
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
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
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

    /**
     * Returns the uids list reference passed to the constructor or setUids, so edits made through
     * it change this bean's targets.
     */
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

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }

    /**
     * Returns an int, not a boolean: the value stored by setFullScreenGift, or 0 when it was never
     * set.
     */
    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    /**
     * Returns the public list field, which code may also assign directly; it is null until set,
     * and the reference is shared, not copied.
     */
    public List<TypeId33Type5.DataBeanX.AttrBean> getList() {
        return list;
    }

    public void setList(List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.list = list;
    }

    /**
     * False until setPurpleGift(true) is called, because the constructor does not set it.
     */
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
