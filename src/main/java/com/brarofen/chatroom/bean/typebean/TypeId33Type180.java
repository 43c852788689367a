package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 180: the fields the room's handlers read.
 */
public class TypeId33Type180 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }
    }
}
