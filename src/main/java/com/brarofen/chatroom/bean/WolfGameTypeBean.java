package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getGameTypeList / getMatchGameInfo: the werewolf game kinds a room can match into.
 */
public class WolfGameTypeBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String itemBackground;

        public String getItemBackground() {
            return itemBackground;
        }
    }
}
