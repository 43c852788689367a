/*
 * Describes one season's equipment item, with picture, type, descriptions and two synthesis
 * pictures.
 */
package com.brarofen.post.bean

/**
 * name and des default to null, and basicDescList defaults to an empty list.
 */
data class JccEquipment(
    val id: Int,
    val season: Int,
    val name: String? = null,
    val picture: String,
    val type: String,
    val basicDescList: List<EquipBasicDesc> = mutableListOf(),
    val des: String? = null,
    val synthesis1Pic: String,
    val synthesis2Pic: String,
    val tftEquipId: Int
)
