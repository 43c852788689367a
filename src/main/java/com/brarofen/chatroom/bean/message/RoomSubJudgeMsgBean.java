/*
 * Wraps one roomSubJudgeMsg text string. The constructor takes it as roomMsg and stores it
 * unchanged, and the setter replaces it.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述： Sub酱txt消息实体类
 */

public class RoomSubJudgeMsgBean implements Serializable {
    private String roomSubJudgeMsg;

    public RoomSubJudgeMsgBean(String roomMsg) {
        this.roomSubJudgeMsg = roomMsg;
    }

    public String getRoomSubJudgeMsg() {
        return roomSubJudgeMsg;
    }

    public void setRoomSubJudgeMsg(String roomSubJudgeMsg) {
        this.roomSubJudgeMsg = roomSubJudgeMsg;
    }
}
