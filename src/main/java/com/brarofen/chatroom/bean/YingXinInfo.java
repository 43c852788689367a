package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getYingXinInfo.
 */
public class YingXinInfo {
}
