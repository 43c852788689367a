package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 房间守护bean对象
 *
 */
data class RoomGuardItem(
    var uid: Int = 0,// 用户uid
    var avatar: String = "",    // 用户头像
    var nickname: String = "",  // 用户昵称
    var background: String = "",    //  用户的入场效果(跨进后)
    val vipicon: String = "",
    var listPopupUrl: String = ""   //  列表弹窗链接内容
): Serializable
