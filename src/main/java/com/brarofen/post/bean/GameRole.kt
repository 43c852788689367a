/*
 * Immutable role name, tier and tier icon, each nullable and defaulting to null.
 */
package com.brarofen.post.bean

data class GameRole(
    val name: String? = null,
    val tier: String? = null,
    val tier_icon: String? = null
)
