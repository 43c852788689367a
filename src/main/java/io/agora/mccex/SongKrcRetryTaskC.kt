package io.agora.mccex

import kotlinx.coroutines.delay

/**
 * Helper function for retry after delay (version C)
 */
suspend fun MccExService.RetryAfterDelayC(
    songCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    // Waits one second, then reissues the pitch request with the attempt count raised by one.
    delay(1000)
    makePitchRequestAttempt(songCode, requestId, type, attempt + 1)
}
