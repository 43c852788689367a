package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.canJoinGame, ChatRoomService.checkInGames, ChatRoomService.getQuickFidv2, ChatRoomService.gameReconnect.
 */
public class QuickJoinTableBean {
    private int error;
    private String error_msg;
    private int canJoin;
    private int is_u3d;
    private List<GameRoomBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public List<GameRoomBean> getData() {
        return data;
    }
}
