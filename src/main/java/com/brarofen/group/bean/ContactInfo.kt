/*
 * Describes one contact entry with its name, description, display prefix, color, picture and type.
 */
package com.brarofen.group.bean

data class ContactInfo(
    val season: Int,
    val version: String,
    val id: Int,
    val num: Int,
    val name: String,
    val desc: String,
    val prefix: String,
    val color: String,
    val picture: String,
    val type: String
)
