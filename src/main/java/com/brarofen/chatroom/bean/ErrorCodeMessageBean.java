package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.meteRoomByTeamMatch, ChatRoomService.meteRoomByTeamRoomId.
 */
public class ErrorCodeMessageBean {
}
