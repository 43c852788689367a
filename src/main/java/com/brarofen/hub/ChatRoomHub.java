/*
 * Holds the router path strings for the chat room screens; both routes are built on CHATROOM_BASE,
 * so changing it moves both.
 */
package com.brarofen.hub;

public class ChatRoomHub {
    public static final String CHATROOM_BASE = "/common_chat_room";
    public static final String CHATROOM_GAME_WEB = CHATROOM_BASE + "/game_web_activity";
    public static final String CHATROOM_MEETING_ACTIVITY = CHATROOM_BASE + "/meeting_activity";
}
