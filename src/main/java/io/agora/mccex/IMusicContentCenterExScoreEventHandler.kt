package io.agora.mccex

import io.agora.mccex.model.LineScoreData
import io.agora.mccex.model.RawScoreData

/**
 * Scoring callbacks of the music content center: the live pitch and each finished line's score.
 */
interface IMusicContentCenterExScoreEventHandler {
    fun onPitch(songCode: Long, data: RawScoreData)
    fun onLineScore(songCode: Long, data: LineScoreData)
}
