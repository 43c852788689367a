package com.brarofen.chatroom.bean

/**
 * 排麦列表
 * @property is_pre Int 是否是 房主（1是，0不是）
 * @property data List<GameSquareWheatInfo>
 */
data class GameSquareWheatList (
    val is_pre:Int,
    val data:List<GameSquareWheatInfo> = emptyList()
 )
