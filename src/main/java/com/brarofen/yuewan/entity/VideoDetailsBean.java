package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class VideoDetailsBean implements Serializable {
    private DataBean data;
    private String cover;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public static class DataBean implements Serializable {
        private String url;
        private String title;
        private String flagtime;
        private String length;
        private String description;
        private String aid;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFlagtime() {
            return flagtime;
        }

        public void setFlagtime(String flagtime) {
            this.flagtime = flagtime;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }
}
