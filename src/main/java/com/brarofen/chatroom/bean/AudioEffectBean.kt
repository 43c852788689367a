/*
 * Describes one audio effect; isSelected is mutable, starts false and is part of equality.
 */
package com.brarofen.chatroom.bean

data class AudioEffectBean(
    val id: Int,
    val name: String?,
    val pic: String?,
    var isSelected: Boolean = false
)
