/*
 * Links a chess id to its goop info and to hero info that may be null.
 */
package com.brarofen.group.bean

data class LineupGoopHeroDTO(
    val goopChessInfo: HeroInfo?,
    val goopInfo: LineupGoopInfo,
    val chessId: String
)
