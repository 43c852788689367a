package com.brarofen.chatroom.bean;

/**
 * The keep-alive service of a room: the room's title shown in its notification and its state
 * (1 asked to start, 2 running, 0 stopped).
 */
public class KeepLifeStateBean {
    private String roomName;
    private int state;

    public KeepLifeStateBean(String roomName, int state) {
        this.roomName = roomName;
        this.state = state;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
