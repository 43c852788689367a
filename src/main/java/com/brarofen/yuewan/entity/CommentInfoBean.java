package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class CommentInfoBean implements Serializable {
    private List<String> photoRes;
    private InfoBean info;
    private List<TagsBean> tags;
    private List<CommentInfoBean.DevoterankItemBean> devoterank;

    public List<String> getPhotoRes() {
        return photoRes;
    }

    public void setPhotoRes(List<String> photoRes) {
        this.photoRes = photoRes;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<CommentInfoBean.DevoterankItemBean> getDevoterank() {
        return devoterank;
    }

    public void setDevoterank(List<CommentInfoBean.DevoterankItemBean> devoterank) {
        this.devoterank = devoterank;
    }

    public static class TagsBean implements Serializable {
        private String name;
        private int num;

        public TagsBean() {
        }

        public TagsBean(int num, String name) {
            this.num = num;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class DevoterankItemBean implements Serializable {
        private String name;
        private String score;
        private String avatar;
        private int sex;
        private String vipicon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }
    }

    public static class InfoBean implements Serializable {
        private String speech;
        private int speech_durtion;
        private String avatar;
        private String nickname;
        private String grading;
        private String total;

        public String getSpeech() {
            return speech;
        }

        public void setSpeech(String speech) {
            this.speech = speech;
        }

        public int getSpeech_durtion() {
            return speech_durtion;
        }

        public void setSpeech_durtion(int speech_durtion) {
            this.speech_durtion = speech_durtion;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGrading() {
            return grading;
        }

        public void setGrading(String grading) {
            this.grading = grading;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
