package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getGameTypeList.
 */
public class WolfGameTypeBean {

    public static class DataBean {
    }
}
