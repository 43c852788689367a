package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCaptainUserScore.
 */
public class UserScoreBean {
}
