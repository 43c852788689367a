package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class ReDuBean implements Serializable {
    private List<DataBean> data;
    private String rule_desc;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public static class DataBean implements Serializable {
        private String imgurl;
        private String nickname;
        private int sex;
        private String playicon;
        private String medal;
        private String total;
        private int teacherid;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPlayicon() {
            return playicon;
        }

        public void setPlayicon(String playicon) {
            this.playicon = playicon;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
    }
}
