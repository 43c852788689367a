package com.brarofen.yuewan.entity

/**
 * isSelected is mutable and part of equals, so toggling it changes equality and hashCode.
 */
data class ViewSimpleFilterTag(
        val filterId: Int = 0,
        val filterName: String = "",
        var isSelected: Boolean = false
)
