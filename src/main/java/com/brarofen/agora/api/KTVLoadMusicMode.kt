package com.brarofen.agora.api

/**
 * What loading a KTV song fetches: nothing, the music, the lyrics, or both.
 */
enum class KTVLoadMusicMode(val value: Int) {
    LOAD_NONE(-1),
    LOAD_MUSIC_ONLY(0),
    LOAD_LRC_ONLY(1),
    LOAD_MUSIC_AND_LRC(2)
}
