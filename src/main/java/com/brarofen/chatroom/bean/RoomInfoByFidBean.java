package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getRoomInfoByfid: the room a game table belongs to (its channel name
 * and room type), for going back to it from the game.
 */
public class RoomInfoByFidBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String channelName;
        private int typeId;

        public String getChannelName() {
            return channelName;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
