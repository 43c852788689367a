/*
 * Plain data holder for a category: an id, an is_default value and a name.
 */
package com.brarofen.nim.bean

data class Classify(
        val id: Int,
        val is_default: Int,
        val name: String
)
