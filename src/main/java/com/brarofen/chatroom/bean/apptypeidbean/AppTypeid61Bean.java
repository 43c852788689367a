package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid61): the singer's lyric position, read by the KTV seat views.
 * lrcId is the song code, time the position in ms, duration the song's length.
 */
public class AppTypeid61Bean implements Serializable {
    private int duration;
    private boolean isCompleted;
    private String lrcId;
    private long time;
    private int uid;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getLrcId() {
        return lrcId;
    }

    public void setLrcId(String lrcId) {
        this.lrcId = lrcId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
