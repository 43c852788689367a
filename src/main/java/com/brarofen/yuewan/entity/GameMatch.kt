/*
 * Carries one match entry's id, name, description, icon and page address.
 */
package com.brarofen.yuewan.entity

data class GameMatch(
    val id: Int,
    val matchName: String,
    val matchDesc: String,
    val iconUrl: String,
    val pageUrl: String,
)
