package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * The recommended order-taking teachers shown under a short team list: each entry carries the
 * teacher's uid, avatar, name, sex, price per unit, a description and an optional coloured tag.
 */
public class OrderRecBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int teacherid;
        private String avatar;
        private String nickname;
        private int sex;
        private int price;
        private String unit;
        private String desc;
        private String tag;
        private String tag_color;

        public int getTeacherid() {
            return teacherid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getDesc() {
            return desc;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_color() {
            return tag_color;
        }
    }
}
