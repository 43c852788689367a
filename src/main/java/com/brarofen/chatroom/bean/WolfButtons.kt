/*
 * Three nullable WolfHomeButton lists, one per side: bottom, left, right.
 */
package com.brarofen.chatroom.bean

data class WolfButtons (
    val bottom: List<WolfHomeButton>?,
    val left: List<WolfHomeButton>?,
    val right: List<WolfHomeButton>?,
)
