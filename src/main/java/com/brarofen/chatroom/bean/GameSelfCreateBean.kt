/*
 * Carries an integer code, a message and a payload of this package's DataBean type.
 */
package com.brarofen.chatroom.bean

data class GameSelfCreateBean(
    val code: Int,
    val data: com.brarofen.chatroom.bean.DataBean,
    val message: String
)
