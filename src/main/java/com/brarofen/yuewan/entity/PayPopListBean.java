package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class PayPopListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        private int actid;
        private String balance;
        private String title;
        private String desc;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getActid() {
            return actid;
        }

        public void setActid(int actid) {
            this.actid = actid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public static class ListBean implements Serializable {
            private String title;
            private String desc;
            private Integer price;
            private List<ExtraDataBean> extraData;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<ExtraDataBean> getExtraData() {
                return extraData;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }
        }
    
        /** An extra reward listed under a recharge tier. */
        public static class ExtraDataBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
