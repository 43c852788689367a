/*
 * Models a gift list response: an int error code with its message, and a list of DataBean gift
 * entries. Each DataBean holds display resources as strings, numeric identifiers and type codes,
 * prices and timing values, all filled through setters and read through getters. Nothing here
 * validates codes or checks error before data is read. A caller sees whatever was stored, with
 * ints at 0 and strings and the list at null until set.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GankGiftBean implements Serializable {
    /**
     * Stays 0 until setError is called; this class gives no meaning to particular codes.
     */
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it affect this
     * bean; null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable like its outer class, so a whole GankGiftBean with its data list can be
     * serialized when the list implementation is serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * trea_icon	string	图标
         * 默认
         */
        private String trea_icon;

        /**
         * Returns null until setTrea_icon is called; the class assigns no default value of its
         * own.
         */
        public String getTrea_icon() {
            return trea_icon;
        }

        public void setTrea_icon(String trea_icon) {
            this.trea_icon = trea_icon;
        }


        /**
         * seat_normal_pic	string	普通资源类型
         * 默认
         */
        private String seat_normal_pic;

        /**
         * seat_normal_pic and trea_normal_pic are separate strings, so the seat resource and the
         * whole-server resource can differ or be set one at a time.
         */
        public String getSeat_normal_pic() {
            return seat_normal_pic;
        }

        public void setSeat_normal_pic(String seat_normal_pic) {
            this.seat_normal_pic = seat_normal_pic;
        }


        /**
         * trea_normal_pic	string	普通资源类型
         * 默认
         */
        private String trea_normal_pic;

        public String getTrea_normal_pic() {
            return trea_normal_pic;
        }

        public void setTrea_normal_pic(String trea_normal_pic) {
            this.trea_normal_pic = trea_normal_pic;
        }

        /**
         * giftid	int	礼物id
         */
        private int giftid;

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }


        /**
         * giftTitle	string	礼物名字
         */

        private String giftTitle;

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        /**
         * giftPic	string	礼物图标
         */
        private String giftPic;

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }


        /**
         * typeid	int	打开方式 (1:调原生手游2h5游戏3直播间)
         */

        private int typeid;

        /**
         * Returns 0 until set; 0 is none of the open methods 1, 2 and 3 listed on the field, so an
         * unset entry matches none of them.
         */
        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        /**
         * title	string	按钮文字
         */
        private String title;

        /**
         * Button text, kept apart from giftTitle, so the gift's name and the label on its button
         * can differ.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * svga_pc	string	pcsvga地址
         * null
         */
        private String svga_pc;

        /**
         * Returns null until set, which matches the null default given in the field comment.
         */
        public String getSvga_pc() {
            return svga_pc;
        }

        public void setSvga_pc(String svga_pc) {
            this.svga_pc = svga_pc;
        }


        /**
         * svga_app	string	appsvga地址
         */
        private String svga_app;

        public String getSvga_app() {
            return svga_app;
        }

        public void setSvga_app(String svga_app) {
            this.svga_app = svga_app;
        }


        /**
         * giftType	int	礼物类型（0非特殊1全服2守护3c位）
         */

        private int giftType;

        /**
         * Defaults to 0, which the field's list gives as the non-special type, so an entry whose
         * giftType was never set reads as non-special.
         */
        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        /**
         * showType	int	显示方式（0正常1超级）
         */

        private int showType;

        /**
         * Defaults to 0, the normal display; only a set value of 1 selects the super display
         * listed on the field.
         */
        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        /**
         * diamond	int	钻石
         */
        private int diamond;

        /**
         * An int, so it cannot hold an amount above 2147483647; reads 0 when unset.
         */
        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }


        /**
         * seat_pic	string	座位动效
         */
        private String seat_pic;

        /**
         * seat_pic and seat_title pair the seat effect with its title, as trea_pic and trea_title
         * do for the whole-server effect; each of the four is set on its own.
         */
        public String getSeat_pic() {
            return seat_pic;
        }

        public void setSeat_pic(String seat_pic) {
            this.seat_pic = seat_pic;
        }


        /**
         * seat_title	string	座位标题
         */
        private String seat_title;

        public String getSeat_title() {
            return seat_title;
        }

        public void setSeat_title(String seat_title) {
            this.seat_title = seat_title;
        }

        /**
         * trea_pic	string	全服动效
         */

        private String trea_pic;

        public String getTrea_pic() {
            return trea_pic;
        }

        public void setTrea_pic(String trea_pic) {
            this.trea_pic = trea_pic;
        }

        /**
         * trea_title	string	全服标题
         */
        private String trea_title;

        public String getTrea_title() {
            return trea_title;
        }

        public void setTrea_title(String trea_title) {
            this.trea_title = trea_title;
        }

        /**
         * day	int	 守护天数
         */
        private int day;

        /**
         * The class does not link day to giftType; any entry can carry a value, and it reads 0
         * when unset.
         */
        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        /**
         * giftime	int	资源时间
         */
        private int giftime;

        /**
         * Stored as a plain int with no unit attached in this class; reads 0 when unset.
         */
        public int getGiftime() {
            return giftime;
        }

        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }


    }
}
