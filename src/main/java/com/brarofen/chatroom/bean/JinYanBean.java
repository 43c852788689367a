package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Room socket message that mutes a user (type "4"): to = the muted uid; a non-empty version makes the receiver apply it.
 */
public class JinYanBean implements Serializable {
    private String type;
    private String to;
    private String version;

    public JinYanBean(String type) {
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
