/*
 * Immutable value that pairs two integers: a queued user's uid and their position.
 */
package com.brarofen.chatroom.bean

data class GameSquareWheatInfo (
    //排麦用户uid
    val uid:Int,
    //排麦位置
    val position:Int,
)
