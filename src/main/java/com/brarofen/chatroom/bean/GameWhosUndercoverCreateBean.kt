/*
 * Result that holds an integer error code, a required DataUndercoverBean payload and a message
 * string.
 */
package com.brarofen.chatroom.bean

data class GameWhosUndercoverCreateBean (
    val error:Int,
    val data:DataUndercoverBean,
    val message:String
)
