/*
 * Serializable lineup record holding identifiers, season, mode values, an optional detail,
 * equipment and heroes, plus mutable like and unlike tallies.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class LineUpItem(
    val id: Int,
    val uuid: Int,
    val season: String,
    val mode: Int,
    val modeType: Int,
    val detailSimple: LineUpItemDetail? = null,
    val equips: List<EquipmentItem> = emptyList(),
    val heroes: List<HeroItem> = emptyList(),
    var likeCount: Int = 0,
    var unlikeCount: Int = 0,
    var likeType: Int = 0
) : Serializable {
}
