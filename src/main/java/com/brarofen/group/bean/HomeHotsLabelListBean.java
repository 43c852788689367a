package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the label list offered when a post is written.
 */
public class HomeHotsLabelListBean implements Serializable {
    private int code;
    private String message;
    private List<HotsLabelsBean> data;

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

    public List<HotsLabelsBean> getData() {
        return data;
    }

    public void setData(List<HotsLabelsBean> data) {
        this.data = data;
    }

    public static class HotsLabelsBean implements Serializable {
        private int id;
        private int parentId;
        private String labelName;
        private int select;
        private int labelType;
        private int tagType;
        private String postCount;
        private String url;
        private int urlType;

        public int getLabelType() {
            return labelType;
        }

        public int getTagType() {
            return tagType;
        }

        public String getPostCount() {
            return postCount;
        }

        public String getUrl() {
            return url;
        }

        public int getUrlType() {
            return urlType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

    }

}
