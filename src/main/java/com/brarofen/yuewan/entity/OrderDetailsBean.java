package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class OrderDetailsBean implements Serializable {

    public static class GameBean implements Serializable {
        private String title;
        private int originalPrice;
        private String typeflag;
        private String dtid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTypeflag() {
            return typeflag;
        }

        public void setTypeflag(String typeflag) {
            this.typeflag = typeflag;
        }

        public String getDtid() {
            return dtid;
        }

        public void setDtid(String dtid) {
            this.dtid = dtid;
        }
    }
}
