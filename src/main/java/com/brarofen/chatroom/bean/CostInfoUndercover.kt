/*
 * Holds the same two integers as CostInfo, but as a separate type, so the two never compare equal.
 */
package com.brarofen.chatroom.bean

data class CostInfoUndercover (
    //金额
    val costNum:Int,
    //类型
    val costType:Int
)
