package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCaptainScoreRank.
 */
public class CaptainScoreRank {
}
