package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getAwardList.
 */
public class AwardListBean {
}
