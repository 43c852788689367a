/*
 * Immutable name and icon pair, both nullable and null by default.
 */
package com.brarofen.commonlist.data.model

data class RightTopTag(
    val name: String? = null,
    val icon: String? = null,
)
