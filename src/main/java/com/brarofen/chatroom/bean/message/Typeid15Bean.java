package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class Typeid15Bean implements Serializable {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private DataBean1 data;

        public DataBean1 getData() {
            return data;
        }

        public void setData(DataBean1 data) {
            this.data = data;
        }
    }

    public static class DataBean1 implements Serializable {
        private int money;
        private String username;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
