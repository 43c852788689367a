package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPassCode (inside BaseResp): the room's share pass-code text that
 * RoomTopBtnView copies to the clipboard.
 */
public class ShareCodeBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
