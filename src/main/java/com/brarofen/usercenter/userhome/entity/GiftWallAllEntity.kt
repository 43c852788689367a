/*
 * Holds one page of gift wall entries with lit and unlit counts and suit entries; list may be
 * null, while suit_list may not.
 */
package com.brarofen.usercenter.userhome.entity

data class GiftWallAllEntity(
    val limit: Int,
    val list: MutableList<GiftWallAllData>?,
    val page: Int,
    val reddot: Int,
    val light_num: Int,
    val no_light_num: Int,
    val suit_list: MutableList<GiftWallSuitData>,
)
