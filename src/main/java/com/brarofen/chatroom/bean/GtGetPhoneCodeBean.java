package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.gtRequestCode: code 0 when the SMS code was sent, else msg says why.
 */
public class GtGetPhoneCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
