package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getTaskType.
 */
public class TaskTypeBean {
}
