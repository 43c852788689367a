package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

/**
 * JS bridge message type 24 (join a game table): the table's fleet id and game id.
 */
public class Type24Bean implements Serializable {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int fid;
        private int cid;
        private int entrance_type;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getEntrance_type() {
            return entrance_type;
        }

        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }
    }
}
