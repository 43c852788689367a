package io.agora.mccex

import kotlinx.coroutines.delay

/**
 * Helper function for retry after delay (version B)
 */
suspend fun MccExService.RetryAfterDelayB(
    songCode: InternalSongCode,
    requestId: String,
    type: Int,
    attempt: Int
) {
    // Waits one second, then reissues the pitch request with the attempt count raised by one.
    delay(1000)
    makePitchRequestAttempt(songCode, requestId, type, attempt + 1)
}
