package io.agora.mccex

import io.agora.mccex.constants.MusicPlayMode
import io.agora.mediaplayer.IMediaPlayer

/**
 * The content center's music player: a media player that also opens a song by its song code and
 * switches between the original and the accompaniment track.
 */
interface IMusicPlayer : IMediaPlayer {
    fun open(songCode: Long, startPos: Long): Int

    fun setPlayMode(mode: MusicPlayMode): Int
}
