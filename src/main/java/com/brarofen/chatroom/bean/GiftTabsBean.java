package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getGiftTabs.
 */
public class GiftTabsBean {
}
