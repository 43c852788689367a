/*
 * Groups three required lists of options: GameMode entries, Gold entries and Num entries.
 */
package com.brarofen.chatroom.bean

data class GameWhosUndercoverData (
    val gameMode:List<GameMode>,
    val gold:List<Gold>,
    val num:List<Num>
)
