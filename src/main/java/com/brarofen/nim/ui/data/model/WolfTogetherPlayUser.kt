package com.brarofen.nim.ui.data.model

/**
 * 一起玩过用户实体类
 */
data class WolfTogetherPlayUser(
    val headImg: String = "",
    val gameType: Int = 0,
    val gameName: String = "",
    var nickName: String = "",
    val ratingName: String = "",
    val sex: Int = 0,
    val userId: Int = 0,
    var togetherCount: Int = 0,
    val roomId: Int = 0,
    val cid: Int = 0,
    var inGame: Boolean = false,//是否在游戏
    var follow: Boolean = false//是否已关注
)
