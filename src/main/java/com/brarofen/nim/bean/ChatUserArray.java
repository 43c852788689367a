/*
 * Holds a ChatUserInfo list in a public field, plus a private error code preset to -1 and an int
 * mobile, both with getters and setters.
 */
package com.brarofen.nim.bean;

import java.util.List;

public class ChatUserArray {

    private int error = -1;

    private int mobile;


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

    public List<ChatUserInfo> data;

}
