/*
 * Describes one season's hero with fee, star level, picture and three equipment lists.
 */
package com.brarofen.post.bean

/**
 * normalEquipmentList may be null; heroType (default 0) and title (default empty) are vars that
 * can change after construction.
 */
data class JccHero(
    val backupEquipmentList: List<JccEquipment>,
    val coreEquipmentList: List<JccEquipment>,
    val normalEquipmentList: List<JccEquipment>? = null,
    val fee: Int,
    val id: Int,
    val season: Int,
    val name: String,
    val picture: String,
    val starLevel: Int,
    var heroType: Int = 0,
    var title:String? = ""
)
