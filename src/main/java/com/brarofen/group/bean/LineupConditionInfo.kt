package com.brarofen.group.bean

/**
 * The lineup condition info.
 */
data class LineupConditionInfo(
    val condition:String? = ""
)
