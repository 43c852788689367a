/*
 * Immutable record with an equipment list; only location is nullable and has a default.
 */
package com.brarofen.group.bean

data class HeroLocation(
    val id: Int,
    val season: Int,
    val equipmentList: List<Equipment>,
    val location: String? = "",
    val picture: String,
    val heroType: String,
    val fee: Int
)
