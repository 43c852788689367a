package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getHistory.
 */
public class HistoryBean {
}
