package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.setActionContent.
 */
public class AuctionUpdateBean implements Serializable {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
