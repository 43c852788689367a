package com.brarofen.chatroom.bean.typebean;

/**
 * A room API answer with no data: error 0 means success, error_msg is the server's text.
 */
public class BaseBean {
    private int error;
    private String error_msg;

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
}
