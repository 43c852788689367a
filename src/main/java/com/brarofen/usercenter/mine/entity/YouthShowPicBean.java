package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures (or article pictures) of the youth-protection page.
 */
public class YouthShowPicBean implements Serializable {
    private int error;
    private String error_msg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
