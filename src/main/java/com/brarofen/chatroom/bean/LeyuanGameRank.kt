/*
 * Every field is defaulted; nickName and avatar are nullable, while rankImg, lvImg and gameLv are
 * non-null strings.
 */
package com.brarofen.chatroom.bean

data class LeyuanGameRank(
    val rank: Int = 0,
    val nickName: String? = "",
    val avatar: String? = "",
    val score: Int = 0,
    val rankImg:String = "",
    val lvImg:String = "",
    val secondLv: Int = 0,
    val gameLv: String = "",
)
