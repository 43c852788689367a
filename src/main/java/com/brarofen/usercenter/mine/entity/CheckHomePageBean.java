package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * Whether another user's home page may be viewed (checkHomePage).
 */
public class CheckHomePageBean implements Serializable {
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
     * home_view 1: the user's home page may be opened.
     */
    public static class DataBean implements Serializable {
        private int home_view;

        public int getHome_view() {
            return home_view;
        }

        public void setHome_view(int home_view) {
            this.home_view = home_view;
        }
    }
}
