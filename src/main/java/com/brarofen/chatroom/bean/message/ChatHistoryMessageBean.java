package com.brarofen.chatroom.bean.message;

/**
 * Answer of ChatRoomService.getRecentChatList.
 */
public class ChatHistoryMessageBean {
}
