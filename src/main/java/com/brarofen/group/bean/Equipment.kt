/*
 * Immutable record of nine fields with data-class equality, hashing and copy over every field.
 */
package com.brarofen.group.bean

data class Equipment(
    val count: Int,
    val id: Int,
    val name: String,
    val picture: String,
    val season: Int,
    val synthesis1: Int,
    val synthesis2: Int,
    val type: String,
    val version: String
)
