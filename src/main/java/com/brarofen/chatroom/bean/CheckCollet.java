package com.brarofen.chatroom.bean;

/**
 * Answer of checkCollect: error 0 = asked fine; collect 1 = the user has the room in the collection, 0 = not.
 */
public class CheckCollet {
    private int error;
    private String error_msg;
    private int collect;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
