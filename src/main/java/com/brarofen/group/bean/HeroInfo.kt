/*
 * Immutable hero record that nests a list of Equipment; heroTagIcon is its only nullable field.
 */
package com.brarofen.group.bean

/**
 * Equality also compares equipmentList element by element, so two heroes differing only in one
 * equipment entry are unequal.
 */
data class HeroInfo(
    val equipmentList: List<Equipment>,
    val fee: Int,
    val heroTagIcon: String?,
    val id: Int,
    val name: String,
    val picture: String,
    val season: Int,
    val sellPrice: Int,
    val starLevel: Int,
    val title: String,
    val uuid: Int,
    val version: String,
    val heroType:String,
    val heroTitle:String
)
