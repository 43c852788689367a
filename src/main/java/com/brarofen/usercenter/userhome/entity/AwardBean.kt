/*
 * Four-field value: icon, name, unit strings and an integer num, defaulting to empty or zero.
 */
package com.brarofen.usercenter.userhome.entity

data class AwardBean(
    val icon: String = "",
    val name: String = "",
    val num: Int = 0,
    val unit: String = "",
)
