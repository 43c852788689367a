package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The user's withdrawal account binding state.
 */
public class CheckBindBean implements Serializable {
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
     * bind: -1 under review, 0 no account bound, 1 bound and approved, 2 refused. cert_name and
     * cert_no (the name and ID number already known) are handed on to AuthenticationActivity.
     */
    public static class DataBean implements Serializable {
        private int bind;
        private String cert_name;
        private String cert_no;

        public String getCert_name() {
            return cert_name;
        }

        public String getCert_no() {
            return cert_no;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }
    }
}
