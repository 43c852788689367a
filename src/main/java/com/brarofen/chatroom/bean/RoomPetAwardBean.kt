/*
 * Holds one pet award entry as a serializable value object with display text, image, count, type
 * and rarity fields.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Every property defaults to an empty string or zero.
 */
data class RoomPetAwardBean(
    val simple_title: String = "",
    val title: String = "",
    val pic: String = "",
    val num: Int = 0,
    val id: Int = 0,
    val unit: String = "",
    val type: String = "",
    val type_name: String = "",
    val intro: String = "",
    val label_type: Int = 0,
    val rate: String = "",
    val text: String = "",
    val gift_grade: Int = 0,
    val is_rare: Int = 0, //1珍稀奖品
    val diamond: Int = 0,
    val high:Int = 0

) : Serializable
