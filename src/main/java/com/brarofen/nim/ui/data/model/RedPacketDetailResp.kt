/*
 * Groups profile fields, money totals and counts with a nullable list of RedPacketDetailItem
 * entries; readers must handle a missing list or avatar.
 */
package com.brarofen.nim.ui.data.model

data class RedPacketDetailResp(
    val num: Int,
    val avatar: String?,
    val nickname: String,
    val desc: String,
    val give_money: String? = null,
    val money: Int,
    val give_total_money: Int,
    val create_time: Long,
    val user_list: List<RedPacketDetailItem>?,
    val receive_num: Int,
    val background_image: String,
    val pc_background_image: String
)
