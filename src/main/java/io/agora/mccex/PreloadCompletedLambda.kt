/*
 * Reports a finished preload to the service's event handler. It takes the lyric and pitch file
 * paths from SongCacheManager and the begin, end and lyric offsets from the InternalSongCode. When
 * no event handler is registered, the call does nothing.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

class PreloadCompletedLambda(
    private val service: MccExServiceBase,
    private val requestId: String,
    private val songCode: Long,
    private val internalSongCode: InternalSongCode
) {
    /**
     * Runs synchronously on whichever thread calls it.
     */
    fun invokeSuspend() {
        // Report the preload as fully completed with the cached lyric and pitch paths
        service.eventHandler?.onPreLoadEvent(
            requestId = requestId,
            songCode = songCode,
            percent = 100,
            lyricPath = SongCacheManager.getKrcFilePath(songCode),
            pitchPath = SongCacheManager.getPitchPath(songCode),
            songOffsetBegin = internalSongCode.offsetBegin,
            songOffsetEnd = internalSongCode.offsetEnd,
            lyricOffset = internalSongCode.lyricOffset,
            state = MccExState.PRELOAD_STATE_COMPLETED,
            reason = MccExStateReason.STATE_REASON_OK
        )
    }
}
