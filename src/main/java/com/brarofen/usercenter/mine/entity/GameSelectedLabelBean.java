package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The game labels a user may choose for the profile (windowNav).
 */
public class GameSelectedLabelBean implements Serializable {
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
     * nav: all game labels; userNav: the ones the user has chosen.
     */
    public static class DataBean implements Serializable {
        private List<LabelTagBean> nav;
        private List<LabelTagBean> userNav;

        public List<LabelTagBean> getNav() {
            return nav;
        }

        public void setNav(List<LabelTagBean> nav) {
            this.nav = nav;
        }

        public List<LabelTagBean> getUserNav() {
            return userNav;
        }

        public void setUserNav(List<LabelTagBean> userNav) {
            this.userNav = userNav;
        }
    }
}
