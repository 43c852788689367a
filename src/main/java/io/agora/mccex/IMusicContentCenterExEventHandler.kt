/*
 * Declares the callbacks through which the content center reports asynchronous outcomes:
 * initialisation, preload progress, lyric and pitch results, and the start of scoring. Most result
 * callbacks carry a requestId and songCode so a caller can match them to its request. The reason
 * parameter is nullable everywhere except onInitializeResult.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

interface IMusicContentCenterExEventHandler {
    fun onInitializeResult(state: MccExState, reason: MccExStateReason)
    /**
     * percent reports progress; PreloadCompletedLambda sends 100 with PRELOAD_STATE_COMPLETED and
     * STATE_REASON_OK, passing lyric and pitch file paths and the song offsets.
     */
    fun onPreLoadEvent(requestId: String,
                       songCode: Long,
                       percent: Int,
                       lyricPath: String,
                       pitchPath: String,
                       songOffsetBegin: Int,
                       songOffsetEnd: Int,
                       lyricOffset: Int,
                       state: MccExState,
                       reason: MccExStateReason?)
    fun onLyricResult(requestId: String,
                      songCode: Long,
                      lyricPath: String,
                      songOffsetBegin: Int,
                      songOffsetEnd: Int,
                      lyricOffset: Int,
                      reason: MccExStateReason?)
    fun onPitchResult(requestId: String,
                      songCode: Long,
                      pitchPath: String,
                      songOffsetBegin: Int,
                      songOffsetEnd: Int,
                      reason: MccExStateReason?)


    fun onStartScoreResult(songCode: Long, state: MccExState, reason: MccExStateReason?)
}
