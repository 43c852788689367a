/*
 * Waits 1000 ms, then calls makeLyricRequestAttempt again with the same song code, request id and
 * type, and with attempt plus one.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

internal suspend fun retryAfterDelayAlt(
    session: MccExService,
    internalSongCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    delay(1000)
    session.makeLyricRequestAttempt(
        internalSongCode, requestId, type, attempt + 1
    )
}
