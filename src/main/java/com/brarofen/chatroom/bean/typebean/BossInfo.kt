/*
 * Serializable value holding a boss's avatar, nickname and integer uid.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class BossInfo (
    val avatar : String,
    val nickname : String,
    val uid : Int
) : Serializable
