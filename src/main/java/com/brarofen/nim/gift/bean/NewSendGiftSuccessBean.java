/*
 * Models the reply to a gift send: an error code, an error message and a nested GiftinfoBean
 * describing the sent gift. The outer class only holds these three values. The nested class holds
 * the gift's id, count, title, image, GIF and SVGA paths, show type, receiver ids as one String,
 * time, tip type, visibility, diamond value and full-screen video settings. Both classes use
 * implicit no-argument constructors, so instances are filled through setters. is_show starts at 1
 * and diamond at 0, while every other field starts at 0 or null.
 */
package com.brarofen.nim.gift.bean;

import java.io.Serializable;

public class NewSendGiftSuccessBean implements Serializable {
    private String error_msg;
    private int error;
    /**
     * Null until setGiftinfo is called; getGiftinfo returns it without a null check.
     */
    private GiftinfoBean giftinfo;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public GiftinfoBean getGiftinfo() {
        return giftinfo;
    }

    public void setGiftinfo(GiftinfoBean giftinfo) {
        this.giftinfo = giftinfo;
    }

    /**
     * Static nested, so it can be created without an outer instance. It is a separate type from
     * NewSendPacketGiftSuccessBean.GiftinfoBean even though their fields match.
     */
    public static class GiftinfoBean implements Serializable {
        private int id;
        private int num;
        private String title;
        private String pic;
        private String gif;
        private String svga;
        private int showtype;
        private String uids;
        private  int giftime;
        //是否显示 1是 0否
        private int is_show = 1;
        /**
         * Public and also behind getTips_type and setTips_type; both paths reach the same field,
         * which starts at 0.
         */
        public int tips_type;

        /**
         * Starts at 0 and is only changed by setDiamond.
         */
        private int diamond = 0;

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

        private String video_pc_url;   //PC播放路径

        private int video_type ;         //是否有全屏礼物动画
        private int video_sound;         //播放时长
        private String video_app_url;   //App 下载URL地址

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
    }
}
