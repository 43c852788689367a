package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getGuardRankList.
 */
public class GankUserBean {
}
