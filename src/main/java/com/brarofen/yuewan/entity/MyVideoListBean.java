package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MyVideoListBean implements Serializable {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean implements Serializable {
        private String viewnum;
        private String usernum;
        private String img_home;
        private int id;

        public String getViewnum() {
            return viewnum;
        }

        public void setViewnum(String viewnum) {
            this.viewnum = viewnum;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        public String getImg_home() {
            return img_home;
        }

        public void setImg_home(String img_home) {
            this.img_home = img_home;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
