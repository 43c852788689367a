package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Articles of the official account: the tabs (typeList) and the articles of one tab.
 */
public class ArticleListBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ArticleBean> list;
        private List<TypeBean> typeList;

        public List<ArticleBean> getList() {
            return list;
        }

        public void setList(List<ArticleBean> list) {
            this.list = list;
        }

        public List<TypeBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeBean> typeList) {
            this.typeList = typeList;
        }
    }

    public static class TypeBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ArticleBean implements Serializable {
        private int id;
        private String title;
        private String content;
        private String cover_pic;
        private String h5_url;
        private long publish_time_int;
        private boolean showTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public long getPublish_time_int() {
            return publish_time_int;
        }

        public void setPublish_time_int(long publish_time_int) {
            this.publish_time_int = publish_time_int;
        }

        public boolean getShowTime() {
            return showTime;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }
    }
}
