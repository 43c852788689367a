package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 39: the fields the room's handlers and message items read.
 */
public class TypeId33Type39 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String singer_nickname;
        private int singer_uid;
        private String song_name;
        private com.brarofen.chatroom.bean.SocketUserInfo userInfo;

        public String getSinger_nickname() {
            return singer_nickname;
        }

        public void setSinger_nickname(String singer_nickname) {
            this.singer_nickname = singer_nickname;
        }

        public int getSinger_uid() {
            return singer_uid;
        }

        public void setSinger_uid(int singer_uid) {
            this.singer_uid = singer_uid;
        }

        public String getSong_name() {
            return song_name;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(com.brarofen.chatroom.bean.SocketUserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
