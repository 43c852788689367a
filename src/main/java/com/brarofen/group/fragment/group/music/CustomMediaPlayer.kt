package com.brarofen.group.fragment.group.music

import android.content.Context
import com.brarofen.mediaplayer.player.IjkPlayer

/**
 * The IJK player of the music list's videos, with accurate seeking turned on (as the other video
 * lists of the group module set it).
 */
class CustomMediaPlayer(context: Context) : IjkPlayer(context) {
    override fun setOptions() {
        // 4: player option category
        mMediaPlayer.setOption(4, "enable-accurate-seek", 1L)
    }
}
