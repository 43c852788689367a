/*
 * Feeds one recorded microphone frame to the scoring manager while a scored song plays. It returns
 * at once when there is no current song or no players. Otherwise it takes the first player that
 * passes every check: scoring state, startPosition equal to currentSongCode, the observer
 * reporting playing, and mIsRequesting true. It hands a copy of the frame to processAudioData,
 * with the play position plus the song's offsetBegin. The loop ends after that one attempt.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mediaplayer.Constants
import java.nio.Buffer
import java.nio.ByteBuffer

internal suspend fun MccExServiceImpl.recordAudioFrameJob(
    frameBuffer: ByteBuffer,
    sampleRate: Int,
    channels: Int
) {
    if (currentSongCode == 0L || musicPlayers.isEmpty()) {
        return
    }

    // only the first player that is currently playing the scored song is used
    for (player in musicPlayers.values) {
        if (ScoreState.SCORING != state) {
            continue
        }
        val musicPlayer = player
        if (musicPlayer.startPosition != currentSongCode ||
            MediaPlayerObserverProxy.currentState != Constants.MediaPlayerState.PLAYER_STATE_PLAYING
        ) {
            continue
        }
        if (mMccExManagerImpl?.mIsRequesting != true) {
            continue
        }

        // For example, playPosition 12000 with offsetBegin 500 gives 12500, which is also kept in
        // the shared scoreFrameCount property.
        scoreFrameCount = musicPlayer.playPosition.toInt() + InternalSongStore.findSong(currentSongCode).offsetBegin

        try {
            val byteArray = ByteArray(frameBuffer.remaining())
            frameBuffer.get(byteArray)
            (frameBuffer as Buffer).flip()

            mMccExManagerImpl?.processAudioData(
                currentSongCode,
                byteArray,
                sampleRate,
                channels,
                scoreFrameCount
            )
            break
        } catch (e: Exception) {
            LogManager.instance().error("MccExService", "onRecordAudioFrame: ${e.message}")
            break
        }
    }
}
