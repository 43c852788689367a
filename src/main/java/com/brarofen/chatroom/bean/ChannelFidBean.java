package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getChannelFid.
 */
public class ChannelFidBean {
}
