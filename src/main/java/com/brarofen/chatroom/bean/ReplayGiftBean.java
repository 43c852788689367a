package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.replayGift.
 */
public class ReplayGiftBean {
}
