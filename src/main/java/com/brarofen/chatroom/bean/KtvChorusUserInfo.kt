package com.brarofen.chatroom.bean

/**
 * 房间用户信息
 */
data class KtvChorusUserInfo (
    /** 用户ID */val uid:Int,
    /** 用户昵称 */val nickname:String,
    /** 用户头像 */val avatar:String,
    /** 用户的麦位号 */var position:Int,
    /** 是否举报用户 */val is_report:Int
)
