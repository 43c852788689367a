/*
 * Describes one hall fleet tag with id, type, title and selected, each defaulted.
 */
package com.brarofen.post.bean

data class HallFleetTagItem(
        val id: Int = 0,
        var type: String? = null,
        val title: String? = null,
        val selected: Int = 0
)
