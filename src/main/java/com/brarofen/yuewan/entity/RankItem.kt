/*
 * One ranking row: its position, the room id and level, a score kept as a string, and owner
 * display fields.
 */
package com.brarofen.yuewan.entity

data class RankItem(
        val rank: Int = 0,
        val roomId: Int = 0,
        val roomLevel: Int = 0,
        val score: String? = null,
        val ownerUserId: String? = null,
        val ownerAvatar: String? = null,
        val ownerUserName: String? = null,
)
