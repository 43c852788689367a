/*
 * Immutable reward item record; num is held as a string, not a number.
 */
package com.brarofen.usercenter.shop.entity

data class PackRewardData(
    val id: Int,
    val type: String,
    val icon: String,
    val bg_color: String,
    val svga_app: String,
    val name: String,
    val num: String,
    val unit: String
)
