/*
 * Starts song playback once scoring is ready, by waiting for the score engine to report that
 * scoring has started.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.AgoraYsdKtvApi
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.utils.agora.AudioHelper

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

class PlaySongScoreCallback(private val songCode: Long, private val songInfo: KtvMusicSong) :
    AgoraYsdKtvApi.ScoreCallback {
    override fun onStartScore(songCodeUnic: Long, status: MccExState?, msg: MccExStateReason?) {
        // Other states are ignored. Playback uses the constructor's songCode, not songCodeUnic,
        // and starts from songInfo.progress.
        if (status == MccExState.START_SCORE_STATE_COMPLETED) {
            //播放歌曲
            AudioHelper.getInstance().playYsdPlay(songCode, songInfo.progress)
        }
    }
}
