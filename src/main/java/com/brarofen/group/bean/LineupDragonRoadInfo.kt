/*
 * Holds a named entry with its description, picture and a module title that may be null.
 */
package com.brarofen.group.bean

data class LineupDragonRoadInfo(
    val moduleTitle: String?,
    val name: String,
    val desc: String,
    val picture: String
)
