package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.gtRequestCode.
 */
public class GtGetPhoneCodeBean {
}
