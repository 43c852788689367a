/*
 * Single prize with count, icon and name, Serializable so Java serialization can carry it.
 */
package com.brarofen.game.bean

data class Prize(
    val count: Int,
    val icon: String,
    val name: String
) : java.io.Serializable
