package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 43: the fields the room's handlers and message items read.
 */
public class TypeId33Type43 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String numstr;
        private float ratio;
        private String thumb;
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

        public String getNumstr() {
            return numstr;
        }

        public void setNumstr(String numstr) {
            this.numstr = numstr;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }
    }
}
