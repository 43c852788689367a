package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

/**
 * Handles the disk-full preload scenario: logs the failure and notifies the event handler
 * that the preload failed.
 */
internal class PreloadDiskFullNotifier(
    private val service: MccExServiceBase,
    private val requestId: String,
    private val songCode: Long
) {
    /**
     * Reports a preload failure caused by insufficient disk space. The failure is always logged;
     * the event is only sent if an event handler is set.
     */
    fun notifyDiskFull() {
        val msg = "preload checkMaxCacheSongSize failed"
        LogManager.instance().error("MccExService", msg)

        // There is no download result, so progress, URLs and offsets are sent as 0 or empty
        // strings.
        service.eventHandler?.onPreLoadEvent(
            requestId,
            songCode,
            0,
            "", "", 0, 0, 0,
            MccExState.PRELOAD_STATE_FAILED,
            MccExStateReason.STATE_REASON_DISK_SPACE_NOT_ENOUGH
        )

    }
}
