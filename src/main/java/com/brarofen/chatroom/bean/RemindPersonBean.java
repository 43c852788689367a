package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The choice a user made in the remind pop (BaseRemindPersonPop): a type and the text of the chosen line.
 */
public class RemindPersonBean implements Serializable {
    private int type;
    private String text;

    public RemindPersonBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
