package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.openTask (receiving a task): error 0 = success; data is the gift the task gives.
 */
public class OpenTaskBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String tips;
        private String icon;

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public String getIcon() {
            return icon;
        }
    }
}
