package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 72: the fields the room's handlers and message items read.
 */
public class TypeId33Type72 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String captain_name;
        private String captain_name_color;
        private String user_name;
        private String user_name_color;

        public String getCaptain_name() {
            return captain_name;
        }

        public void setCaptain_name(String captain_name) {
            this.captain_name = captain_name;
        }

        public String getCaptain_name_color() {
            return captain_name_color;
        }

        public void setCaptain_name_color(String captain_name_color) {
            this.captain_name_color = captain_name_color;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name_color() {
            return user_name_color;
        }

        public void setUser_name_color(String user_name_color) {
            this.user_name_color = user_name_color;
        }
    }
}
