package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.gameUserReturn.
 */
public class GameUserReturnBean {
}
