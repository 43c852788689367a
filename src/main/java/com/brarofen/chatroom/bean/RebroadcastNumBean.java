package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getRebroadcastNum.
 */
public class RebroadcastNumBean {
}
