package com.brarofen.android.entity.bus;

/**
 * EventBus event: the room's share name and description were edited (ShareEditChatRoomActivity),
 * so an open share popup shows the new text.
 */
public class ShareRoomInfoEvenBean {
    private String roomName;
    private String roomDes;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDes() {
        return roomDes;
    }

    public void setRoomDes(String roomDes) {
        this.roomDes = roomDes;
    }
}
