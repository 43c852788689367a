package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.canJoinGame, ChatRoomService.checkInGames, ChatRoomService.getQuickFidv2, ChatRoomService.gameReconnect.
 */
public class QuickJoinTableBean {
}
