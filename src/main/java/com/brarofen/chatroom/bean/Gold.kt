/*
 * One option made of an integer id, an integer selected flag and a string value.
 */
package com.brarofen.chatroom.bean

data class Gold (
    val id:Int,
    val selected:Int,
    val value:String
)
