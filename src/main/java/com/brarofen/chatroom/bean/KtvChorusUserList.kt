package com.brarofen.chatroom.bean

/**
 * K歌神曲房间用户列表
 */
data class KtvChorusUserList(
    /** 用户列表 */val user_list:MutableList<KtvChorusUserInfo>
)
