package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPcFleetList.
 */
public class PcFleetListBean {
}
