/*
 * Holds two team scores, an id for one's own team, and a GameData payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type98Data(
    val my_team_id: Int,
    val team1_score: Int,
    val team2_score: Int,
    val game_data: GameData
)
