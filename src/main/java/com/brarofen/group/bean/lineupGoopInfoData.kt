/*
 * Holds a goopInfo string together with its list of LineupGoopHeroDTO entries.
 */
package com.brarofen.group.bean

data class lineupGoopInfoData(
    val goopInfo: String,
    val goopHeroDTOS: List<LineupGoopHeroDTO>
)
