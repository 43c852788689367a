/*
 * Tells service that starting the score for songCode failed, passing the fail state and error
 * reason.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

fun MccExService.scoreStartFailLambda(service: MccExService, songCode:Long) {
    service.handleStartScoreCallback(
        songCode,
        MccExState.START_SCORE_STATE_FAIL,
        MccExStateReason.STATE_REASON_ERROR
    )
}
