/*
 * One detail-list entry: user id, avatar, nickname, money, best flag, time string.
 */
package com.brarofen.nim.ui.data.model

data class RedPacketDetailItem(
    val uid: String,
    val avatar: String,
    val nickname: String,
    val money: Int,
    val best: Int,
    val crate_time: String
)
