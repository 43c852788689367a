/*
 * Holds one lyric line's index and time span, plus a score that stays mutable after creation.
 */
package io.agora.mccex.internal.model.internal

internal data class LyricLineModel(
    val lineIndex: Int,
    val startTime: Long,
    val endTime: Long,
    var score: Float
)
