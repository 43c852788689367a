package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopes implements Serializable {
    private List<RedEnvelopsData> data;

    public List<RedEnvelopsData> getData() {
        return data;
    }

    public void setData(List<RedEnvelopsData> data) {
        this.data = data;
    }

    public static class RedEnvelopsData implements Serializable {
        private String price;
        private String desc;
        private String title;
        private String sdate;
        private String edate;
        private int expire;
        private int used;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSdate() {
            return sdate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }
}
