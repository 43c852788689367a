/*
 * Immutable user profile; no field has a default, and coins, diamonds and ticket are strings.
 */
package com.brarofen.chatroom.bean

data class WolfUserInfo (
    val uid:Long,
    val headImg:String,
    val userName:String,
    val vip:Int,
    val  vipIcon:String,
    val ratingFullName:String,
    val ratingIcon:String,
    val coins:String,
    val diamonds:String,
    val ticket:String
)
