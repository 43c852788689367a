package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

/**
 * JS bridge message type 37 (send a gift to a user from H5): the user and the gift.
 */
public class Type37Bean implements Serializable {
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
        private int uid;
        private long giftId;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }
    }
}
