package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class AppClassesListBean implements Serializable {
    private int total;
    private List<AppClassesListBean.DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AppClassesListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<AppClassesListBean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String pc_index_img;
        private String title;
        private String renshu;
        private String name;
        private String buyed;
        private int id;

        public String getPc_index_img() {
            return pc_index_img;
        }

        public void setPc_index_img(String pc_index_img) {
            this.pc_index_img = pc_index_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRenshu() {
            return renshu;
        }

        public void setRenshu(String renshu) {
            this.renshu = renshu;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuyed() {
            return buyed;
        }

        public void setBuyed(String buyed) {
            this.buyed = buyed;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
