package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.downloadVideosGift.
 */
public class DownLoadVideosGift {
}
