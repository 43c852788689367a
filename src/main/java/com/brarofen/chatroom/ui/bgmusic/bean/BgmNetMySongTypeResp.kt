/*
 * Plain data record whose first six fields must be supplied, while isIn, count and canAdd default
 * to false, 0 and false when omitted from the constructor.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

data class BgmNetMySongTypeResp(
        val id: Int,
        val name: String,
        val uid: Int,
        val sort: Int,
        val default: Int,
        val status: Int,
        val isIn: Boolean = false,
        val count: Int = 0,
        val canAdd: Boolean = false,
)
