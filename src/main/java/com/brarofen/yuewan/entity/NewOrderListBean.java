package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class NewOrderListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private String dtidname;
        private int endTime;
        private int startTime;
        private String typeflag;
        private int flag;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDtidname() {
            return dtidname;
        }

        public void setDtidname(String dtidname) {
            this.dtidname = dtidname;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public String getTypeflag() {
            return typeflag;
        }

        public void setTypeflag(String typeflag) {
            this.typeflag = typeflag;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
