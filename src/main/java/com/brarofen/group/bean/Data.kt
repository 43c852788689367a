/*
 * Immutable value pairing an integer id with a title and a URL string; equality and copy compare
 * all three fields.
 */
package com.brarofen.group.bean

data class Data(
    val id: Int,
    val title: String,
    val url: String
)
