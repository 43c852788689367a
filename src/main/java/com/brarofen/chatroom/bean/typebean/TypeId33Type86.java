package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 86: the fields the room's handlers read.
 */
public class TypeId33Type86 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private long countdown;
        private boolean isFilterAuth;
        private String url;

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public boolean isFilterAuth() {
            return isFilterAuth;
        }

        public void setFilterAuth(boolean isFilterAuth) {
            this.isFilterAuth = isFilterAuth;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
