package com.brarofen.chatroom.ui.bgmusic.bean

/**
 * Describe:全部分类里面的TAG
 */
data class BgmNetTagBean (
    var selected : Boolean,
    val tagId : Int,
    val tagName : String
)
