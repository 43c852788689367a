/*
 * Holds a user's profile; vip and vipIcon are var, so they can change after construction.
 */
package com.brarofen.chatroom.bean.ly

/**
 * vip and age have no default and must be passed; imSwitch defaults to -1, while sex and isteacher
 * default to 0.
 */
data class UserInfo(
    val uid: String?,
    val avatar: String?,
    val name: String?,
    var vip: Int,
    var vipIcon: String?,
    val gameLv: String?,
    val gameLvImg: String?,
    val coins: String?,
    val diamond: String?,
    val ticket: String?,
    val imSwitch: Int = -1,
    val age: Int ,
    val sex: Int = 0,
    val isteacher: Int = 0
)
