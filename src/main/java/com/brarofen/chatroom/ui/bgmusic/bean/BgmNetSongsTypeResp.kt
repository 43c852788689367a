/*
 * Holds one song category record: numeric id, name, type and num.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

data class BgmNetSongsTypeResp(
    val id : Int,
    val name : String,
    val type : Int,
    val num : Int
)
