/*
 * Immutable pair of integers; as a data class it compares and copies by value.
 */
package com.brarofen.chatroom.bean

data class CostInfo (
    //金额
    val costNum:Int,
    //类型
    val costType:Int
)
