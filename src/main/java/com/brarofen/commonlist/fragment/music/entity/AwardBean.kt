/*
 * Immutable record of an icon, name, count and unit, all defaulting to empty or zero.
 */
package com.brarofen.commonlist.fragment.music.entity

data class AwardBean(
        val icon: String = "",
        val name: String = "",
        val num: Int = 0,
        val unit: String = ""
)
