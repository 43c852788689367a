/*
 * Carries an integer code, a message and a payload of this package's Data type.
 */
package com.brarofen.chatroom.bean

data class GameSelfBuildRoomBean(
    val code: Int,
    val data: com.brarofen.chatroom.bean.Data,
    val message: String
)
