/*
 * First-level home tab record that nests its MainHomeSecondTabItem children in tag; user_num is a
 * String.
 */
package com.brarofen.yuewan.entity

data class MainHomeFirstTabItem(
    val id: Int,
    val name: String,
    val selected_icon: String,
    val icon: String,
    val selected: Int,
    val bgColor: String,
    val user_num: String,
    val user_icon: List<String>,
    val tag: List<MainHomeSecondTabItem>
)
