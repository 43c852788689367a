package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid61): the fields the room's handlers read.
 */
public class AppTypeid61Bean implements Serializable {
    private String duration;
    private boolean isCompleted;
    private LrcIdBean lrcId;
    private int time;
    private int uid;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public LrcIdBean getLrcId() {
        return lrcId;
    }

    public void setLrcId(LrcIdBean lrcId) {
        this.lrcId = lrcId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static class LrcIdBean implements Serializable {
        private boolean isNotEmpty;

        public boolean isNotEmpty() {
            return isNotEmpty;
        }

        public void setNotEmpty(boolean isNotEmpty) {
            this.isNotEmpty = isNotEmpty;
        }
    }
}
