package io.agora.mccex

import kotlinx.coroutines.delay

/**
 * Helper function for retry after delay
 */
suspend fun MccExService.RetryAfterDelay(
    songCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    // Waits one second, then reissues the lyric request with the attempt count raised by one.
    delay(1000)
    makeLyricRequestAttempt(songCode, requestId, type, attempt + 1)
}
