package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * The WeChat card of a user to send in a chat.
 */
public class SendWxInfoBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String desc;
        private String sendtext;
        private String writetext;
        private String wx;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSendtext() {
            return sendtext;
        }

        public void setSendtext(String sendtext) {
            this.sendtext = sendtext;
        }

        public String getWritetext() {
            return writetext;
        }

        public void setWritetext(String writetext) {
            this.writetext = writetext;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
