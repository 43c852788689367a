package com.brarofen.nim.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * What a chat shows on opening: notices (data, each a JSON object), the room the other side is in,
 * and the quick phrases.
 */
public class CheckImChatBeanV4 implements Serializable {
    private int error;
    private String error_msg;
    private List<JSONObject> data;
    private RoomsBean rooms;
    private QuickMessage quickMessage;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<JSONObject> getData() {
        return data;
    }

    public RoomsBean getRooms() {
        return rooms;
    }

    public QuickMessage getQuickMessage() {
        return quickMessage;
    }

    public static class RoomsBean implements Serializable {
        private int cid;
        private int gameId;
        private int roomId;
        private String roomName;

        public int getCid() {
            return cid;
        }

        public int getGameId() {
            return gameId;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
