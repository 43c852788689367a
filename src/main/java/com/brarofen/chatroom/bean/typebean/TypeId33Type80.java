package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 80: the fields the room's handlers read.
 */
public class TypeId33Type80 implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int play;
        private int singer_uid;
        private String song_code;
        private String url;

        public int getPlay() {
            return play;
        }

        public void setPlay(int play) {
            this.play = play;
        }

        public int getSinger_uid() {
            return singer_uid;
        }

        public void setSinger_uid(int singer_uid) {
            this.singer_uid = singer_uid;
        }

        public String getSong_code() {
            return song_code;
        }

        public void setSong_code(String song_code) {
            this.song_code = song_code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
