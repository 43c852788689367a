/*
 * Holds an immutable record pairing a label id with its name and color text.
 */
package com.brarofen.group.bean

data class LabelList(
    val color: String,
    val id: Int,
    val name: String
)
