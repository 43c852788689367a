package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * The VIP service account of the user.
 */
public class VipMsgInfo implements Serializable {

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
        private int viper;

        public int getViper() {
            return viper;
        }

        public void setViper(int viper) {
            this.viper = viper;
        }
    }
}
