package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * One option of a list pop (area, rank, tag...): id sent, value shown.
 */
public class PopupListBean implements Serializable {
    private int id;
    private String value;

    public PopupListBean() {
    }

    public PopupListBean(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
