package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getCreatTeamInfo.
 */
public class CreatTeamInfoBean {
}
