package io.agora.mccex.model

/**
 * Score of one finished lyric line: play position (ms), the line's index, its pitch score, the
 * number of lines, the cumulative score so far and the line's energy.
 */
data class LineScoreData(
    val progressInMs: Int,
    val performedLineIndex: Int,
    val linePitchScore: Int,
    val performedTotalLines: Int,
    val cumulativeTotalLinePitchScores: Float,
    val energyScore: Float
)
