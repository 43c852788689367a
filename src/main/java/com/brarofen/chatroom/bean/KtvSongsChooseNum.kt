package com.brarofen.chatroom.bean

/**
 * 点歌列表选中数量
 */
data class KtvSongsChooseNum(val num: Int = 0)
