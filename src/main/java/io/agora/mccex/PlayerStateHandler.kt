/*
 * Reacts to a music player reaching a stopped, completed, all-loops-completed or failed state by
 * closing out lyric scoring and resetting shared state. It first works out a final timestamp from
 * LyricScoreRecorder's line list. pitchCount serves as the current line index, and lyricCount is
 * the position compared against that line's start and end times. If a timestamp is found, an empty
 * audio buffer carrying it goes to processAudioData for the current song, before the recorder is
 * reset and the ServiceState listeners are cleared. Afterwards the manager is marked
 * uninitialized, and the proxy state goes to idle if the player is one of manager.musicPlayers.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.internal.model.internal.LyricLineModel
import io.agora.mediaplayer.Constants.MediaPlayerState
import kotlinx.coroutines.launch

/**
 * 播放器状态处理类
 */
class PlayerStateHandler(val manager: MccExServiceImpl) {

    /**
     * 播放器状态回调
     *
     * @param musicPlayer 音乐播放器
     * @param state       播放器状态
     */
    fun onPlayerStateChanged(musicPlayer: IMusicPlayer, state: MediaPlayerState) {
        // 检查是否是。 播放完毕或停止。 播放失败
        if (MediaPlayerState.PLAYER_STATE_STOPPED == state
            || MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED == state
            || MediaPlayerState.PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED == state
            || MediaPlayerState.PLAYER_STATE_FAILED == state
        ) {
            // Runs synchronously, so this block finishes before the initialized flag and player state
            // below are reset.
            run {
                var scoreNextLinePts: Long = 0
                val list = LyricScoreRecorder.listeners
                if (list.isNotEmpty() && LyricScoreRecorder.running) {
                    // Guards the index: an out-of-range pitchCount only logs and leaves the
                    // timestamp at 0, so no final scoring call is made.
                    if (LyricScoreRecorder.pitchCount >= 0 && LyricScoreRecorder.pitchCount < list.size) {
                        if (LyricScoreRecorder.pitchCount + 1 < list.size) {
                            if (LyricScoreRecorder.lyricCount >= (list[LyricScoreRecorder.pitchCount] as LyricLineModel).startTime
                                && LyricScoreRecorder.lyricCount <= (list[LyricScoreRecorder.pitchCount] as LyricLineModel).endTime
                            ) {
                                scoreNextLinePts = (list[LyricScoreRecorder.pitchCount + 1] as LyricLineModel).startTime
                            }
                        } else if (LyricScoreRecorder.pitchCount + 1 == list.size) {
                            if (LyricScoreRecorder.lyricCount >= (list[LyricScoreRecorder.pitchCount] as LyricLineModel).startTime
                                && LyricScoreRecorder.lyricCount <= (list[LyricScoreRecorder.pitchCount] as LyricLineModel).endTime
                            ) {
                                // On the last line there is no next start, so 20 is added past its
                                // end: an endTime of 60000 gives 60020.
                                scoreNextLinePts = (list[LyricScoreRecorder.pitchCount] as LyricLineModel).endTime + 20
                            }
                        }
                    } else {
                        LogManager.instance().debug(
                            "MccExService",
                            "getScoreNextLinePts: Invalid mLastLineIndex: " + LyricScoreRecorder.pitchCount + ", list size: " + list.size
                        )
                    }
                }
                LogManager.instance().debug(
                    "MccExService",
                    "onPlayerStateChanged state:" + state
                            + " LyricScoreRecorder scoreNextLinePts: " + scoreNextLinePts
                )
                if (scoreNextLinePts.toInt() != 0) {
                    // The empty ByteArray carries no audio; only the position argument is passed
                    // along.
                    manager.mMccExManagerImpl?.processAudioData(
                        manager.currentSongCode,
                        ByteArray(0),
                        SongCacheManager.sampleRate,
                        SongCacheManager.channelCount,
                        scoreNextLinePts.toInt()
                    )
                }
                // This runs after the call above, which reads the recorder's fields.
                LyricScoreRecorder.reset()
                ServiceState.listeners.clear()
            }

            // 重置初始化状态
            manager.mMccExManagerImpl?.initialized = false

            // 重置播放器状态为IDLE
            for ((_, player) in manager.musicPlayers) {
                if (musicPlayer == player) {
                    MediaPlayerObserverProxy.currentState = MediaPlayerState.PLAYER_STATE_IDLE
                }
            }
        }
    }
}
