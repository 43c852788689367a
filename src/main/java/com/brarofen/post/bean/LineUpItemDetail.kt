/*
 * Serializable lineup detail holding hero positions, a level-three hero string, a share code and a
 * mutable, initially empty contact list.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class LineUpItemDetail(
    val hero_location: List<HeroLocation> = emptyList(),
    val level_3_heros: String,
    val shareCode: String,
    /*羁绊*/
    var contact: MutableList<HeroFetterItem> = mutableListOf()

) : Serializable {

}
