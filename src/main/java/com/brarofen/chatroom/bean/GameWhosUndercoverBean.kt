package com.brarofen.chatroom.bean

/**
 * 谁是卧底
 * @property data GameWhosUndercoverData
 * @property error Int 0表示成功
 * @property error_msg String 错误信息
 */
data class GameWhosUndercoverBean (
    val data:GameWhosUndercoverData,
    val error:Int,
    val error_msg:String
)
