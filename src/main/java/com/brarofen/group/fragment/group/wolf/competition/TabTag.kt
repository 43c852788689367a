/*
 * Identifies a tab by id and name, with a type that can be reassigned.
 */
package com.brarofen.group.fragment.group.wolf.competition

data class TabTag(
        val id: Int,
        var type:Int,
        val name: String?
)
