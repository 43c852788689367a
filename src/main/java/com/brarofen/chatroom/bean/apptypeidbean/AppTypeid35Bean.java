package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid35): the fields the room's handlers read.
 */
public class AppTypeid35Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int error;
        private int message;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public int getMessage() {
            return message;
        }

        public void setMessage(int message) {
            this.message = message;
        }
    }
}
