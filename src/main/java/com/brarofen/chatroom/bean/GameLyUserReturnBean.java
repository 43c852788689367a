package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.gameLyUserReturn.
 */
public class GameLyUserReturnBean {
}
