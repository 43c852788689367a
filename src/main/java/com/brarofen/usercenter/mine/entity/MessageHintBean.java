package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * Hints of the message settings (messageHint).
 */
public class MessageHintBean implements Serializable {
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

    /**
     * stranger: the hint shown above the stranger-message switch (may hold literal \\n breaks).
     */
    public static class DataBean implements Serializable {
        private String stranger;

        public String getStranger() {
            return stranger;
        }

        public void setStranger(String stranger) {
            this.stranger = stranger;
        }
    }
}
