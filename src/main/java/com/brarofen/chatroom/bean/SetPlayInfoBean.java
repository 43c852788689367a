package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.setPlayInfo (BlockGiftSettingPop: save the gift-animation blocking choice).
 */
public class SetPlayInfoBean {
    private int error;
    private String error_msg = "";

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
}
