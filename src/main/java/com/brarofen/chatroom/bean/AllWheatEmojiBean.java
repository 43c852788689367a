package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getAllWheatEmojiList.
 */
public class AllWheatEmojiBean {
}
