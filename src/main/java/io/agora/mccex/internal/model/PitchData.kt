/*
 * One pitch entry holding a start time, duration and pitch value.
 */
package io.agora.mccex.internal.model

data class PitchData(
    val startTime: Int,
    val duration: Int,
    val pitch: Int
)
