/*
 * Immutable value holding a tag's id, name and color; every field has a default, so it can be
 * built with no arguments.
 */
package com.brarofen.post.bean

data class LiveItemTag(
        val id: Int = 0,
        val name: String? = null,
        val color: String? = null
)
