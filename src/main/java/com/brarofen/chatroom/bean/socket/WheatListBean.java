package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getWheatList.
 */
public class WheatListBean implements Serializable {
    private com.brarofen.chatroom.bean.MikePersonsBean data;
    private int error;

    public com.brarofen.chatroom.bean.MikePersonsBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.MikePersonsBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

}
