/*
 * Holds a match result's cid, room id, name, types and user id, all defaulted.
 */
package com.brarofen.yuewan.entity

data class GameMatchResultBean(
    val cid: Int = 0,
    val roomId: Int = 0,
    val roomName: String? = null,
    val gameType: Int = 0,
    val roomType: Int = 0,
    val userId: Int = 0
)
