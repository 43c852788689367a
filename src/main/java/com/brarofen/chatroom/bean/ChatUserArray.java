/*
 * Holds a public list of ChatUserInfo, an error code and a mobile int; unlike the other beans, it
 * is not Serializable.
 */
package com.brarofen.chatroom.bean;

import java.util.List;

public class ChatUserArray {
    /**
     * Public, so it is read and replaced directly without accessors; it starts null.
     */
    public List<ChatUserInfo> data;
    /**
     * Starts at -1 rather than 0, so an error that was never set can be told apart from an
     * explicit 0.
     */
    private int error = -1;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    private int mobile;
}
