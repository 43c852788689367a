package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getBabaGift.
 */
public class GiftBabaBean implements Serializable {
    private String data;
    private int error;
    private String error_msg;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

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
