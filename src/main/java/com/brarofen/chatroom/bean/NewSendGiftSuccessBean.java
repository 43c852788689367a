/*
 * Holds the result of sending a gift: a list of OpenBoxBean.DataBean entries, an error code with
 * its message, and a GiftinfoBean describing the gift and how to show it. GiftinfoBean carries
 * display text, image and animation addresses in several formats, video links with sound and
 * quality settings, and counters such as num, diamond and giftime. Access is mixed: most fields
 * are private with getters and setters. pag_app_url, tips_type and attr are public fields, and
 * several members have getters only.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class NewSendGiftSuccessBean implements Serializable {
    /**
     * Null until set; getData returns this same list object, so edits through it change this bean.
     */
    private List<OpenBoxBean.DataBean> data;
    private String error_msg;

    private int error;
    private GiftinfoBean giftinfo;
    
    public List<OpenBoxBean.DataBean> getData() {
        return data;
    }

    public void setData(List<OpenBoxBean.DataBean> data) {
        this.data = data;
    }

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
     * diamond starts at 0 and is_show at 1, so a new instance counts as shown until is_show is set
     * to another value.
     */
    public static class GiftinfoBean implements Serializable {
         private String uids;
         private int showtype ;//1 double click event , 2 double hit event
         private int num;  //礼物的个数
         private String title; //标题
         private String pic; //静态图片
         private String svga; //动画url地址
         /**
          * Public and readable through getPag_app_url but with no setter, so any write goes to the
          * field directly.
          */
         public String pag_app_url;//新版本的动画的url地址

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

        private String vap_app_url;
         private String vap_app_md5;

         private int giftime;
        private String gif; //动画url地址
        private int diamond = 0;
        /**
         * Public yet also wrapped by getTips_type and setTips_type, so it can change by either
         * path.
         */
        public int tips_type; //接口弹窗提示标识
        private int is_show = 1; //1 展示 0 不展示
        private int id; 
        private int isFullScreenGift; //是否是全屏礼物  1 飘屏礼物 2 神秘礼物
        /**
         * Public list that getAttr returns as the same object; no setter exists, so it is assigned
         * directly or stays null.
         */
        public List<TypeId33Type5.DataBeanX.AttrBean> attr;

        //这几个字段是接送视频礼物的
        private String video_pc_url;
        private String video_app_url;
        private String video_app_md5;
        /**
         * Zero means the sound is played and 1 means it is not, so an unset value of 0 plays
         * sound.
         */
        private int video_sound;    //是否需要播放音频 0 是 1 否
        private int video_type;     //清晰度 480p|720p ,拼接可用此参数拼接新rul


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


        public String getVideo_pc_url() {
            return video_pc_url;
        }

        public void setVideo_pc_url(String video_pc_url) {
            this.video_pc_url = video_pc_url;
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

        public String getPag_app_url() {
            return pag_app_url;
        }

        /**
         * Despite the is prefix, this returns the raw int, not a boolean, so callers must compare
         * it against 1 or 2 themselves. The field has no setter.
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
