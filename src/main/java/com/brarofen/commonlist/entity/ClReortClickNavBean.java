package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Reply of chatroom/reortClickNav and reortPullNav: data.is_show_nav 1 asks the home room hall to
 * open the label editing popup.
 */
public class ClReortClickNavBean implements Serializable {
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
        private int is_show_nav;

        public int getIs_show_nav() {
            return is_show_nav;
        }
    }
}
