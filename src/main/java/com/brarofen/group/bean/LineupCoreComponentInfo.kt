/*
 * Holds the list of equipment that makes up a lineup's core component.
 */
package com.brarofen.group.bean

data class LineupCoreComponentInfo(
    val equipmentList: List<Equipment>
)
