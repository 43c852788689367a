package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.replayGift.
 */
public class ReplayGiftBean implements Serializable {
    private com.brarofen.chatroom.bean.typebean.TypeId33Type5 data;
    private int error;
    private String errorMsg;

    public com.brarofen.chatroom.bean.typebean.TypeId33Type5 getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.typebean.TypeId33Type5 data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
