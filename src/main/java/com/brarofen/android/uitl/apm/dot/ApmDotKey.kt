/*
 * Module name constants. Because they are const vals, callers compile in the string itself, so a
 * changed value only reaches callers once they are recompiled.
 */
package com.brarofen.android.uitl.apm.dot

object ApmDotKey {
    /** 用户首页*/
    const val DOT_KEY_HOME_MODULE: String = "HomeModule"
    const val DOT_KEY_LOGIN_MODULE: String = "LoginModule"
    /** 游戏*/
    const val DOT_KEY_GAME_MODULE: String = "GameModule"
    const val DOT_KEY_ROOM_LIST_MODULE: String = "RoomListModule"
    const val DOT_KEY_ROOM_MODULE: String = "RoomModule"
    const val DOT_KEY_GROUP_MODULE: String = "GroupModule"
    /** 私聊*/
    const val DOT_KEY_IM_MODULE: String = "ImModule"
    /** 用户个人中心*/
    const val DOT_KEY_UCENTER_MODULE: String = "UcenterModule"
}
