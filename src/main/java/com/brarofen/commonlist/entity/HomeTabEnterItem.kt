/*
 * Immutable display item; every field except is_u3d has a default.
 */
package com.brarofen.commonlist.entity

data class HomeTabEnterItem(
    val title: String = "",
    val typeid: String? = null,
    val total: Int = 0,
    val icon: String = "",
    val icon_type: Int = 1,
    val is_u3d: Int
)
