/*
 * Immutable tag of id, name and color; the color stays a raw string and is never parsed here.
 */
package com.brarofen.group.bean

data class GameTag(
    val color: String,
    val id: Int,
    val name: String
)
