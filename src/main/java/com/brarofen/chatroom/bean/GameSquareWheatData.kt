/*
 * Holds team stage, countdown, pretotal and total values plus entries; the list defaults empty.
 */
package com.brarofen.chatroom.bean

data class GameSquareWheatData(
    val team_stage:Int,
    val team_countdown:Long,
    val pretotal:Int,
    val total:Int,
    val list:List<GameSquareWheatList> = emptyList()
)
