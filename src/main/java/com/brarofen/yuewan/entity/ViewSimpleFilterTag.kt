package com.brarofen.yuewan.entity

/**
 * isSelected is mutable and part of equals, so toggling it changes equality and hashCode.
 * isNetworkWord marks the network-condition tag (condition id 2012).
 */
data class ViewSimpleFilterTag(
        val filterId: Int = 0,
        val filterName: String = "",
        var isSelected: Boolean = false,
        val isNetworkWord: Boolean = false
)
