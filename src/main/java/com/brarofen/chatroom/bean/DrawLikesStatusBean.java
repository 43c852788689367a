package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.requestWhiteBoardLikeStatus.
 */
public class DrawLikesStatusBean {
}
