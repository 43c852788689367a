/*
 * Holds an int error code and a list of ActivitysDataBean entries, with a toString that prints
 * both.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class ChatRoomActivitysBean implements Serializable {
    private int error;
    private List<ActivitysDataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<ActivitysDataBean> getData() {
        return data;
    }

    public void setData(List<ActivitysDataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through List.toString, which uses each element's own toString; a null list
        // prints as null.
        return "ChatRoomActivitysBean{" +
                "error=" + error +
                ", data=" + data +
                '}';
    }
}
