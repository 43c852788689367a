package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * Whether the user has filled in the information a leader application needs (iscomplete):
 * check 1 done, 0 not yet.
 */
public class IsCompletes implements Serializable {
    private int error;
    private String error_msg;
    private int check;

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

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
