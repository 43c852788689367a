package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class VipInfoBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int currVip;
        private int myDevote;
        private int nextDevote;
        private int nextVip;
        private List<ViplistBean> viplist;

        public int getCurrVip() {
            return currVip;
        }

        public void setCurrVip(int currVip) {
            this.currVip = currVip;
        }

        public int getMyDevote() {
            return myDevote;
        }

        public void setMyDevote(int myDevote) {
            this.myDevote = myDevote;
        }

        public int getNextDevote() {
            return nextDevote;
        }

        public void setNextDevote(int nextDevote) {
            this.nextDevote = nextDevote;
        }

        public int getNextVip() {
            return nextVip;
        }

        public void setNextVip(int nextVip) {
            this.nextVip = nextVip;
        }

        public List<ViplistBean> getViplist() {
            return viplist;
        }

        public void setViplist(List<ViplistBean> viplist) {
            this.viplist = viplist;
        }

        public static class ViplistBean implements Serializable {
            private String vipicon;
            private String vipdesc;
            private int devote;
            private int vip;

            public String getVipicon() {
                return vipicon;
            }

            public void setVipicon(String vipicon) {
                this.vipicon = vipicon;
            }

            public String getVipdesc() {
                return vipdesc;
            }

            public void setVipdesc(String vipdesc) {
                this.vipdesc = vipdesc;
            }

            public int getDevote() {
                return devote;
            }

            public void setDevote(int devote) {
                this.devote = devote;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
