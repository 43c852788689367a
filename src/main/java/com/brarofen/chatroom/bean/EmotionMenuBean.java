package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCollectEmotionMenu.
 */
public class EmotionMenuBean {
}
