package com.brarofen.chatroom.bean.socket;

/**
 * Answer of ChatRoomService.runGameLive, ChatRoomService.runGameLive30.
 */
public class RunGameLiveBean {
}
