/*
 * Serializable carrier for a song refresh event: an int state plus an optional value, song code,
 * resource id and lyric data.
 */
package com.brarofen.chatroom.ktvmusic.bean;

import java.io.Serializable;

public class KtvMusicAlreadyRefresh implements Serializable {
    private int State;
    private int value;
    private String songCode,resourceId,lrcData;

    /**
     * Only the state is set here; value stays 0 and the three strings stay null until their
     * setters run.
     */
    public KtvMusicAlreadyRefresh(int state) {
        State = state;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLrcData() {
        return lrcData;
    }

    public void setLrcData(String lrcData) {
        this.lrcData = lrcData;
    }
}
