/*
 * Carries an int type and an optional playListId string, both changeable through setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BmgEvenBusBean implements Serializable {


    private int type;

    private String playListId;


    /**
     * The one-argument form sets playListId to an empty string rather than leaving it null, so
     * getPlayListId returns "" for such events.
     */
    public BmgEvenBusBean(int type) {
        playListId = "";
        this.type = type;
    }
    public BmgEvenBusBean(int type, String playListId) {
        this.type = type;
        this.playListId = playListId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }
}
