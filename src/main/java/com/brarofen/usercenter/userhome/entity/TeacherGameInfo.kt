package com.brarofen.usercenter.userhome.entity

/**
 * One line of a leader's card: a label (name) and its value, e.g. 区服：微信区.
 */
data class TeacherGameInfo(
    val name: String? = "",
    val value: String? = ""
)
