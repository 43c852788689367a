/*
 * Describes one buff entry; only isRecomend is mutable, so the recommendation flag can change
 * after construction.
 */
package com.brarofen.group.bean

data class BuffInfo(
    val isLegend: Int,
    val fetterType: Int,
    val desc: String,
    val level: Int,
    val fetterId: String,
    val icon: String,
    val name: String,
    val season: Int,
    val heroEnhancementType: String,
    val id: Int,
    val version: String,
    val uuid: Int,
    var isRecomend:Boolean
)
