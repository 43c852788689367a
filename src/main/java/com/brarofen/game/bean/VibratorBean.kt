/*
 * Holds vibration duration and style; repeat defaults to false and the pattern list to null.
 */
package com.brarofen.game.bean

data class VibratorBean(
    val duration: Long,
    val style: Int,
    val isRepeat: Boolean = false,
    val pattern: List<Long>? = null
)
