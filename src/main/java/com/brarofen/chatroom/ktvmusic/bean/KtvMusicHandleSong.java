/*
 * Serializable pair of an int state and a song code, set together through the constructor and
 * changeable afterwards through the setters.
 */
package com.brarofen.chatroom.ktvmusic.bean;

import java.io.Serializable;

public class KtvMusicHandleSong implements Serializable {
    private int state;
    private String songCode;

    /**
     * Arguments come state first, then songCode.
     */
    public KtvMusicHandleSong(int state, String songCode) {
        this.songCode = songCode;
        this.state = state;
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
