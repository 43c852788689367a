package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class CreatTeamMsgBean implements Serializable {
    private String declaration;
    private String segment;

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }
}
