/*
 * Describes one gift suit with its award and gift lists; status is the only var, so it alone can
 * be changed after construction.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallSuitData(
    val award_list:MutableList<Award>,
    val bg_app: String,
    val bg_pc: String,
    val desc: String,
    val diamond: Int,
    val gift_list: MutableList<Gift>,
    val id: Int,
    val light_time: Int,
    val name: String,
    val now_num: Int,
    val num: Int,
    val sort_grade: Int,
    var status: Int,
)
