/*
 * Immutable value with seven non-null fields and no defaults, so every value must be supplied when
 * it is built.
 */
package com.brarofen.post.bean

data class MainConfig(
    val jumpUrl: String,
    val pictureUrl: String,
    val type: Int,
    val text: String,
    val mainTitle: String,
    val firstTag: Int,
    val secondTag: Int
)
