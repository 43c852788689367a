package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCidNowStar: the room's star task of the day (data), error 0 when
 * there is one.
 */
public class NowStarMsgBean {
    private int error;
    private String error_msg;
    private StarTaskBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public StarTaskBean getData() {
        return data;
    }
}
