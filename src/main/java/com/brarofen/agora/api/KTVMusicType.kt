package com.brarofen.agora.api

enum class KTVMusicType(val value: Int) {
    SONG_CODE(0),
    SONG_URL(1)
}
