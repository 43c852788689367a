/*
 * Immutable reward item record; every field has a default, so it can be built with no arguments.
 */
package com.brarofen.yuewan.entity

data class WolfRewardGood(
    val appId: Int = 0,
    val costType: Int = 0,
    val costs: Int = 0,
    val icon: String = "",
    val id: Int = 0,
    val intro: String = "",
    val minIcon: String = "",
    val num: Int = 0,
    val propType: String = "",
    val title: String = "",
    val type: Int = 0,
    val goodDesc: String = "",
    val goodEffect: String = "",
    val goodTypeName: String = ""
)
