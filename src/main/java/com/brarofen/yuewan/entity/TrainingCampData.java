package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TrainingCampData implements Serializable {

    public static class HeronewBean implements Serializable {
        private String pc_index_img;
        private String title;
        private String renshu;
        private String name;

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
    }

    public static class CombinenewBean implements Serializable {
        private String filecourse;
        private String title;
        private String buynum;
        private String finishtime;

        public String getFilecourse() {
            return filecourse;
        }

        public void setFilecourse(String filecourse) {
            this.filecourse = filecourse;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuynum() {
            return buynum;
        }

        public void setBuynum(String buynum) {
            this.buynum = buynum;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }
    }

    public static class HerolistBean implements Serializable {

        public static class ItemBean implements Serializable {
        }
    }
}
