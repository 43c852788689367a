/*
 * Holds share fields; any of shareUrl, title, content or pic may be null.
 */
package com.brarofen.chatroom.bean.androidjs

data class Data(

    val shareUrl: String?,
    val title: String?,
    val content: String?,
    val pic: String?
)
