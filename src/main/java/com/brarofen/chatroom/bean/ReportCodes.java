package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.reportInfo.
 */
public class ReportCodes {
}
