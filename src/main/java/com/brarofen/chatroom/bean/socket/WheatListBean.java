package com.brarofen.chatroom.bean.socket;

/**
 * Answer of ChatRoomService.getWheatList.
 */
public class WheatListBean {
}
