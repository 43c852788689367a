/*
 * Waits for the scoring start callback and, only on START_SCORE_STATE_COMPLETED, plays the song
 * from the beginning.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.AgoraYsdKtvApi
import com.brarofen.chatroom.utils.agora.AudioHelper

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

class Type55SeatViewScoreCallback(val songCode: Long) : AgoraYsdKtvApi.ScoreCallback {
    /**
     * 打分准备完成后从头播放歌曲
     */
    override fun onStartScore(songCodeUnic: Long, status: MccExState?, msg: MccExStateReason?) {
        if (status == MccExState.START_SCORE_STATE_COMPLETED) {
            // Uses the constructor's songCode; the songCodeUnic passed to the callback is ignored.
            AudioHelper.getInstance().playYsdPlay(songCode, 0L)
        }
    }
}
