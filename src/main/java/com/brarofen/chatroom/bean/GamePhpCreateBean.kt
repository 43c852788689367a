/*
 * Carries an integer error code, its error_msg text and a DataPhpBean payload.
 */
package com.brarofen.chatroom.bean

data class GamePhpCreateBean(
    val error: Int,
    val error_msg: String,
    val data: DataPhpBean
)
