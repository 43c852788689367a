package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * Whether the device is on the environment white list (getEnvWhite).
 */
public class EnvWhiteBean implements Serializable {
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
     * change: this device may switch the server environment.
     */
    public static class DataBean implements Serializable {
        private boolean change;

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }
    }
}
