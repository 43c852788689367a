/*
 * Pairs a lineup id with the module info map for that lineup.
 */
package com.brarofen.group.bean

data class LineupData(
    val lineupId: String, val moduleInfoMap: ModuleInfoMap
)
