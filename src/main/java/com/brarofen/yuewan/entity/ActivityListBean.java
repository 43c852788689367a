package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityListBean implements Serializable {
    private int error;
    private List<BannerBean> banner;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public static class BannerBean implements Serializable {
        private String pic;
        private String title;
        private String describe;
        private int typeid;
        private String value;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
