/*
 * Holds a single avatarHot flag, false when not supplied.
 */
package com.brarofen.yuewan.entity

data class DressUpRedDot(
    val avatarHot: Boolean = false
)
