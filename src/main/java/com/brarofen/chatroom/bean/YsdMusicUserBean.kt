/*
 * Wraps a YsdMusicUser payload with an error code and message; data is non-null.
 */
package com.brarofen.chatroom.bean

data class YsdMusicUserBean(
    val data: YsdMusicUser,
    val error: Int,
    val error_msg: String
)
