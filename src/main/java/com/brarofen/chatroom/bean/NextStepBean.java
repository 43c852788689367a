package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.weddingRoomNextStep.
 */
public class NextStepBean {
}
