package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getHistory: the captain's teammates (task pop's history rows).
 */
public class HistoryBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One teammate: online 1 = online; bindNewUser = a new user bound to this captain. */
    public static class DataBean implements Serializable {
        private int uid;
        private String name;
        private int online;
        private boolean bindNewUser;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public boolean isBindNewUser() {
            return bindNewUser;
        }
    }
}
