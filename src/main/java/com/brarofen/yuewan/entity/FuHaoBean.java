package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class FuHaoBean implements Serializable {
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
        private String name;
        private int sex;
        private String playicon;
        private String medal;
        private String playhonor;
        private int uid;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPlayhonor() {
            return playhonor;
        }

        public void setPlayhonor(String playhonor) {
            this.playhonor = playhonor;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
