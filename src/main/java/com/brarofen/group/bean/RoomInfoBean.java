/*
 * Serializable reference to a room by type id and channel name, with an optional display title.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * 帖子中的房间信息
 */
public class RoomInfoBean implements Serializable {

    private String title;
    private int typeId;
    private String channelName;

    /**
     * Sets only the id and channel; title stays null until setRoomNmae.
     */
    public RoomInfoBean(int typeid, String channel_name){
        typeId = typeid;
        channelName = channel_name;
    }
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Reads the title field, the one setRoomNmae writes.
     */
    public String getRoomName(){
        return title;
    }

    public void setRoomNmae(String name){
        title = name;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Shows typeId and channelName only; the title does not appear.
     */
    @Override
    public String toString() {
        return "RoomInfoBean{" +
                "typeId=" + typeId +
                ", channelName='" + channelName + '\'' +
                '}';
    }

}
