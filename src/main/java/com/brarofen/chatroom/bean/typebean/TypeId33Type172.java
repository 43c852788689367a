package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 172: the fields the room's handlers read.
 */
public class TypeId33Type172 implements Serializable {
    private String data;
    private String let;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLet() {
        return let;
    }

    public void setLet(String let) {
        this.let = let;
    }
}
