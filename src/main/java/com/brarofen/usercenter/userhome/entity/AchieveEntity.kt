/*
 * One item with numeric id, three strings, and an integer is_light flag defaulting to 0.
 */
package com.brarofen.usercenter.userhome.entity

data class AchieveEntity(
    val id: Int = 0,
    val icon: String = "",
    val name: String = "",
    val url: String = "",
    val is_light: Int = 0,
)
