package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getCaptainUserScore.
 */
public class UserScoreBean implements Serializable {
    private DataBean data;
    private int error;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public static class DataBean implements Serializable {
        private String desc;
        private String desc2;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc2() {
            return desc2;
        }

        public void setDesc2(String desc2) {
            this.desc2 = desc2;
        }
    }
}
