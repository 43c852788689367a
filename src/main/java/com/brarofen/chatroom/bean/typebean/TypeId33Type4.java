/*
 * Carries a message envelope of typeid, type and cid plus a DataBeanX payload about one user and
 * the media tied to them. The payload holds identity and style fields (uid, nickname, name_color,
 * avatar, playvip, vipicon, teacher, color, medal) and animation sources for app and pc
 * (vap_app_url with its md5, svga_app, svga_pc). It also holds a brand image with its ratio, share
 * text fields and a list of attribute entries. Every field in both classes is reached through a
 * getter and setter pair.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type4 implements Serializable {

    private int typeid;
    private int type;
    private int cid;
    private DataBeanX data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }


    /**
     * This is a plain holder with public accessors: reference fields start as null and numeric
     * fields start at 0 until they are set.
     */
    public static class DataBeanX implements Serializable {

        /**
         * is_full is explicitly set to 0, the same value an int field gets by default, so an
         * instance that never calls setIs_full reports 0.
         */
        private int is_full = 0;
        /**
         * brand_ratio is a float, so a ratio such as 1.5 keeps its fraction. It reads 0.0f if
         * never assigned.
         */
        private float brand_ratio;
        /**
         * The field is stored under the name brand_url_v2 but exposed through getBrand_url and
         * setBrand_url. Code using those accessors reads and writes this field; no field named
         * brand_url exists.
         */
        private String brand_url_v2;
        private int uid;
        private String nickname;
        private String name_color;
        private String avatar;
        private int playvip;
        private String vipicon;
        private int teacher;
        private String color;
        private String medal;
        private int show_type;
        /**
         * vap_app_url and vap_app_md5 are separate Strings with separate setters, and nothing in
         * this class ties one to the other. Setting one leaves the other unchanged.
         */
        private String vap_app_url;
        private String vap_app_md5;
        private int face;
        private String svga_app;
        private String svga_pc;
        private String share_desc;
        private String share_nickname;
        private String share_color;
        /**
         * The element type is the AttrBean nested inside TypeId33Type5.DataBeanX, so entries here
         * have the same type as in that class. The list is null until setAttr is called.
         */
        private List<TypeId33Type5.DataBeanX.AttrBean> attr;

        /**
         * Returns brand_url_v2, the only brand URL field in this class.
         */
        public String getBrand_url() {
            return brand_url_v2;
        }

        /**
         * Writes brand_url_v2; the parameter name leaves out the _v2 suffix.
         */
        public void setBrand_url(String brand_url) {
            this.brand_url_v2 = brand_url;
        }

        public float getBrand_ratio() {
            return brand_ratio;
        }

        public void setBrand_ratio(float brand_ratio) {
            this.brand_ratio = brand_ratio;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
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

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getTeacher() {
            return teacher;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public void setPlayvip(int playvip) {
            this.playvip = playvip;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public String getSvga_pc() {
            return svga_pc;
        }

        public void setSvga_pc(String svga_pc) {
            this.svga_pc = svga_pc;
        }

        public String getSvga_app() {
            return svga_app;
        }

        public void setSvga_app(String svga_app) {
            this.svga_app = svga_app;
        }

        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<TypeId33Type5.DataBeanX.AttrBean> attr) {
            this.attr = attr;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_nickname() {
            return share_nickname;
        }

        public void setShare_nickname(String share_nickname) {
            this.share_nickname = share_nickname;
        }

        public String getShare_color() {
            return share_color;
        }

        public void setShare_color(String share_color) {
            this.share_color = share_color;
        }

        public String getName_color() {
            return name_color;
        }

        public void setName_color(String name_color) {
            this.name_color = name_color;
        }
    }
}
