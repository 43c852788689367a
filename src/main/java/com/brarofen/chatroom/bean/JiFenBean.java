package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getTeamRank.
 */
public class JiFenBean {
}
