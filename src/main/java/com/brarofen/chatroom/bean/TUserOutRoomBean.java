package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Room socket message that puts a user out of the room (type "5"): to = the uid put out.
 */
public class TUserOutRoomBean implements Serializable {
    private String type;
    private String to;
    private String version;

    public TUserOutRoomBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
