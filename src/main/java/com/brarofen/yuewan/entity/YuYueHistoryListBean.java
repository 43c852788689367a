package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class YuYueHistoryListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int user_score;
        private String name;
        private String timestr;
        private String litpic;
        private String teacher_comment;
        private String teacher_qucon;
        private String teacher_upcon;
        private String teacher_tecon;
        private String anonymous;
        private String user_comment;
        private String aid;
        private int status;
        private boolean power;
        private String videourl;
        private String uid;

        public int getUser_score() {
            return user_score;
        }

        public void setUser_score(int user_score) {
            this.user_score = user_score;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimestr() {
            return timestr;
        }

        public void setTimestr(String timestr) {
            this.timestr = timestr;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getTeacher_comment() {
            return teacher_comment;
        }

        public void setTeacher_comment(String teacher_comment) {
            this.teacher_comment = teacher_comment;
        }

        public String getTeacher_qucon() {
            return teacher_qucon;
        }

        public void setTeacher_qucon(String teacher_qucon) {
            this.teacher_qucon = teacher_qucon;
        }

        public String getTeacher_upcon() {
            return teacher_upcon;
        }

        public void setTeacher_upcon(String teacher_upcon) {
            this.teacher_upcon = teacher_upcon;
        }

        public String getTeacher_tecon() {
            return teacher_tecon;
        }

        public void setTeacher_tecon(String teacher_tecon) {
            this.teacher_tecon = teacher_tecon;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public String getUser_comment() {
            return user_comment;
        }

        public void setUser_comment(String user_comment) {
            this.user_comment = user_comment;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isPower() {
            return power;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
