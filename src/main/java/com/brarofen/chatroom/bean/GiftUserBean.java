package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getGiftUser.
 */
public class GiftUserBean {
}
