/*
 * Full ARouter path of the shared chat room service, "/common_chat_room/ChatRoomServiceImpl",
 * built from the BaseHub chat room prefix.
 */
package com.brarofen.commonservice.hub;

public class CommonChatRoomHub {
    /*************************************************
     * * 聊天室服务
     **************************************************/
    public static final String CHAT_ROOM_SERVICE = BaseHub.BaseCommonChatRoomHub.BASE_COMMON_CHAT_ROOM + "/ChatRoomServiceImpl";
}
