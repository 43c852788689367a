/*
 * A filter tag with an id, a display name and a mutable selected flag.
 */
package com.brarofen.commonlist.entity

data class ViewSimpleFilterTag(
    val filterId: Int = 0,
    val filterName: String = "",
    var isSelected: Boolean = false
)
