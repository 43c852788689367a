/*
 * Immutable value that pairs a task id with an integer flag for whether it is viewable.
 */
package com.brarofen.chatroom.bean

data class GameTaskBean (
    //任务id
    val cid:Int,
    //是否可查看任务
    val isopen:Int
)
