package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.getRoomUserListBySocket.
 */
public class SocketGetUserListBean {
    private int error;
    private List<Integer> data;
    /** How many users are in the room. */
    private int usernum;

    public int getError() {
        return error;
    }

    public List<Integer> getData() {
        return data;
    }

    public int getUsernum() {
        return usernum;
    }
}
