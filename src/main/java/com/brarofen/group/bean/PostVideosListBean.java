package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a post's video list.
 */
public class PostVideosListBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int current;
        private List<Attachment> videos;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<Attachment> getVideos() {
            return videos;
        }

        public void setVideos(List<Attachment> videos) {
            this.videos = videos;
        }

    }

}
