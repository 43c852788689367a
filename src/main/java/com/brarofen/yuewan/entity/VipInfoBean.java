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
        private String currVip;
        private String myDevote;
        private String nextDevote;
        private int nextVip;
        private List<ViplistBean> viplist;

        public String getCurrVip() {
            return currVip;
        }

        public void setCurrVip(String currVip) {
            this.currVip = currVip;
        }

        public String getMyDevote() {
            return myDevote;
        }

        public void setMyDevote(String myDevote) {
            this.myDevote = myDevote;
        }

        public String getNextDevote() {
            return nextDevote;
        }

        public void setNextDevote(String nextDevote) {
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
            private String devote;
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

            public String getDevote() {
                return devote;
            }

            public void setDevote(String devote) {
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
