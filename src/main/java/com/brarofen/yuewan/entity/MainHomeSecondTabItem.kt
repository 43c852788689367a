/*
 * Second-level tab value held in the tag list of MainHomeFirstTabItem.
 */
package com.brarofen.yuewan.entity

data class MainHomeSecondTabItem(
    val id: Int,
    val name: String,
    val tagType: String,
    val selected: Int
)
