package com.brarofen.android.entity.bus.group;

/**
 * A message of the group socket posted on the EventBus: its typeid (-4 asks for a fresh seat
 * list) and the raw JSON text.
 */
public class GroupSocketBackBean {
    private int typeid;
    private String message;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
