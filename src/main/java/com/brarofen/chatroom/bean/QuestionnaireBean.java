package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getWelcomeFleetLeaveQuestionnaire.
 */
public class QuestionnaireBean {
}
