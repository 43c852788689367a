/*
 * Immutable, serializable equipment record whose fields, including id, are all required non-null
 * strings.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class EquipmentItem(
    val id: String,
    val basicDesc: String,
    val des: String,
    val icon: String,
    val name: String,
    val picture: String
) : Serializable
