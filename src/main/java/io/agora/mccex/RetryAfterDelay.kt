/*
 * Suspends for one second without blocking a thread, then retries the session's lyric request with
 * attempt incremented by one.
 */
package io.agora.mccex

import kotlinx.coroutines.delay

internal suspend fun retryAfterDelay(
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
