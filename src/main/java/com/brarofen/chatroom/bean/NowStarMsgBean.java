package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCidNowStar.
 */
public class NowStarMsgBean {
}
