package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getAppScoreRewards.
 */
public class RoomAppScroeRewardsBean {
}
