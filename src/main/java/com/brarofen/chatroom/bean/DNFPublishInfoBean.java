package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPublishInfoDNF.
 */
public class DNFPublishInfoBean {
}
