/*
 * Models a reply to a gift-sending request: a result code, an error message, the details of the
 * gift that was sent and a list of tip entries. Gson fills the fields from JSON, so the field
 * names, not the getter names, decide which keys are read. The nested GiftinfoBean holds one
 * gift's display and media data, and TipsData holds one tip text with its remark. Every type here
 * implements Serializable, so a whole reply can be serialized at once as long as its list elements
 * are serializable too.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class NewSendPacketGiftSuccessBean implements Serializable {
    /**
     * Gson reads this field from the key error or the key code, and writes it back out under
     * error. If a reply carries both keys, the value read last wins. Java code reaches the field
     * through getError and setError, not through an accessor named after code.
     */
    @SerializedName(value = "error", alternate = "code")
    private int code;
    private String error_msg;
    private GiftinfoBean giftinfo;
    /**
     * There is no setter, so no code here fills this list; it comes from deserialization and stays
     * null when the reply has no data key, so check it before iterating.
     */
    private List<TipsData> data;

    public List<TipsData> getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getError() {
        return code;
    }

    public void setError(int code) {
        this.code = code;
    }

    public GiftinfoBean getGiftinfo() {
        return giftinfo;
    }

    public void setGiftinfo(GiftinfoBean giftinfo) {
        this.giftinfo = giftinfo;
    }

    /**
     * One tip entry; both strings stay null when their keys are missing from the JSON.
     */
    public static class TipsData implements Serializable{
        private String tips;
        private String remark;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Holds one gift's details. The media sources sit side by side as separate URL fields (svga,
     * gif, video, vap, pag), and the video and vap URLs each have an md5 field kept next to them.
     */
    public static class GiftinfoBean implements Serializable {
        private String video_app_md5;
        private String svga;
        private String gif;
        private int id;
        private String title;
        private int num;
        private String pic;
        /**
         * Starts at 1 and keeps that value when the reply omits is_show, because Gson builds this
         * class through its no-arg constructor, which runs the field initialisers. An explicit 0
         * in the JSON still overrides it.
         */
        private int is_show = 1;
        private int giftime;
        /**
         * The initialiser sets 0, which is also the int default, so a missing key and a zero in
         * the reply give the same value.
         */
        private int diamond = 0;
        private int showtype;
        public int tips_type;
        private String uids;
        private int video_type;
        private String video_pc_url;//pc端礼物视频
        private String video_app_url;//app端礼物视频
        private int video_sound;//是否静音
        private String vap_app_url;
        private String vap_app_md5;

        /**
         * Gson fills this from a key spelled isFullScreenGift under its default naming; there is
         * no setter.
         */
        private int isFullScreenGift;

        /**
         * Public with a getter but no setter, like attr below, so it can only be changed by
         * writing the field directly or by deserialization.
         */
        public String pag_app_url;

        public List<TypeId33Type5.DataBeanX.AttrBean> attr;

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

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getGiftime() {
            return giftime;
        }

        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }

        public String getUids() {
            return uids;
        }

        public void setUids(String uids) {
            this.uids = uids;
        }

        public String getPag_app_url() {
            return pag_app_url;
        }

        /**
         * Despite the is prefix, this returns the raw int, so callers compare it against a number
         * rather than using it as a boolean.
         */
        public int isFullScreenGift() {
            return isFullScreenGift;
        }

        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public void setVideo_app_md5(String video_app_md5) {
            this.video_app_md5 = video_app_md5;
        }
    }
}
