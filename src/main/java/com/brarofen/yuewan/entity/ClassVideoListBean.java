package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class ClassVideoListBean implements Serializable {
    private InfoBean info;
    private List<LivelistBean> livelist;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<LivelistBean> getLivelist() {
        return livelist;
    }

    public void setLivelist(List<LivelistBean> livelist) {
        this.livelist = livelist;
    }

    public static class LivelistBean implements Serializable {
        private String title;
        private String length;
        private String video;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    public static class InfoBean implements Serializable {
        private String img_course;

        public String getImg_course() {
            return img_course;
        }

        public void setImg_course(String img_course) {
            this.img_course = img_course;
        }
    }
}
