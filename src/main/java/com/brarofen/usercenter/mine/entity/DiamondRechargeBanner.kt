/*
 * Describes one banner entry; only value and pic are required, the rest default to zero, empty or
 * null.
 */
package com.brarofen.usercenter.mine.entity

data class DiamondRechargeBanner @JvmOverloads constructor(
    var typeid: Int = 0,
    val value: String,
    val pic: String, //图片链接
    var sort: Int = 0,
    var game_type: String? = "", // 游戏类型
    var channel_name: String? = null,
    val chatroom_typeid: Int = 0
)
