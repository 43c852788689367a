package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getBabaGift.
 */
public class GiftBabaBean {
}
