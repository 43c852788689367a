/*
 * Holds an error code, an int mobile and a public list of ChatUserInfo entries.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class ChatUserArray {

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

    /**
     * Starts at -1, so an instance whose error was never set reports -1, not 0.
     */
    private int error=-1;
    private int mobile;
    public List<ChatUserInfo> data;


}
