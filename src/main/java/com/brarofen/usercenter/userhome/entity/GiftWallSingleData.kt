/*
 * Describes one gift on the wall; every field defaults to zero or an empty string except
 * last_user, which each caller must supply.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallSingleData(
    val id: Int = 0,
    val title: String = "",
    val pic: String = "",
    val diamond: Int = 0,
    val gift_user_id: Int = 0,
    val is_rebroadcast: Int = 0,
    val intro: String = "",
    val source: String = "",
    val unit: String = "",
    val gift_bg: String = "",
    val gift_grade: Int = 0,
    val last_user: LastGiftSingleUser,
    val light_time: Int = 0,
    val num: Int = 0
)
