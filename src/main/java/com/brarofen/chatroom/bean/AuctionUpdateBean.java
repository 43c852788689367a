package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.setActionContent.
 */
public class AuctionUpdateBean {
}
