package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getAttentionStatus.
 */
public class AttentionStatusBean {
}
