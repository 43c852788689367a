/*
 * Holds a reason code, button title, url, team stage and two Long countdown values; strings
 * default to empty and numbers to zero.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type139Data(
    val reason: Int = 0,
    val button_title: String = "",
    val url: String = "",
    val team_stage: Int = 0,
    val team_countdown: Long = 0,
    val team_countdown_time: Long = 0
)
