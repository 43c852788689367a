/*
 * Receives download events for one song preload and turns them into preload state for the owning
 * MccExService. Progress is scaled down and reported only when its integer value changes.
 * Completion moves on to fetching lyric and pitch data, and failure ends the preload.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

/**
 * Download progress and completion callback for a song preload.
 * Reports progress scaled to at most 98% and continues the preload when the download completes.
 */
internal class DownloadCallback(
    val session: MccExService,
    val requestId: String,
    val songInfo: InternalSongCode,
    val retryCount: Int
) {
    /**
     * The reported value is stored in session.preLoadFileCount, which acts as the deduplication
     * key.
     */
    fun onProgress(progress: Float) {
        // The value is capped at 98 and truncated: 50.0 becomes 49, and 100.0 becomes 98.
        val progressScaled = (progress * 98 / 100).toInt()
        if (session.preLoadFileCount != progressScaled) {
            session.preLoadFileCount = progressScaled
            LogManager.instance().debug("MccExService", "download song progress : ${session.preLoadFileCount}")
            session.handlePreloadCallback(
                requestId,
                songInfo.songCode,
                session.preLoadFileCount,
                "", "",
                songInfo.offsetBegin,
                songInfo.offsetEnd,
                songInfo.lyricOffset,
                MccExState.PRELOAD_STATE_PRELOADING,
                MccExStateReason.STATE_REASON_OK
            )
        }
    }

    /**
     * retryCount is passed through, so the next stage keeps the same retry budget.
     */
    fun onDownloadComplete() {
        LogManager.instance().debug("MccExService", "download song url onComplete")
        MccExService.getLyricAndPitch(session, requestId, songInfo, retryCount)
    }

    fun onDownloadFailed(e: Exception) {
        LogManager.instance().error("MccExService", "onFailure e : ${e.message}")
        // Every download error is reported as STATE_REASON_HTTP_INTERNAL, whatever exception was
        // raised.
        session.handlePreloadFinish(false, requestId, songInfo, MccExStateReason.STATE_REASON_HTTP_INTERNAL)
    }
}
