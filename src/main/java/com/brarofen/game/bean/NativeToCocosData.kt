package com.brarofen.game.bean

/**
 * A message from the app to a Cocos / web game, sent as Gson JSON: the callback the game named (backType),
 * a result code (0 = done) and the data of the answer.
 */
data class NativeToCocosData(
    val backType: String?,
    val code: Int,
    val data: Any?
)
