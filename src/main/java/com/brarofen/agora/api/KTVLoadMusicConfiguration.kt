package com.brarofen.agora.api

/**
 * How a KTV song is loaded: its id, whether it plays once loaded, the lead singer and what to load.
 */
data class KTVLoadMusicConfiguration constructor(
    val songIdentifier: String,
    val autoPlay: Boolean = false,
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
)
