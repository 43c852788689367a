package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCatBoomGameCreatInfo.
 */
public class GameCatBoomCreatBean {
}
