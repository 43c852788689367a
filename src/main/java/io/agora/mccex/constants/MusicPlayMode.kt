/*
 * Maps play modes to codes: 0 for accompaniment, 1 for original.
 */
package io.agora.mccex.constants

enum class MusicPlayMode(private val mode: Int) {
    MUSIC_PLAY_MODE_ACCOMPANY(0),
    MUSIC_PLAY_MODE_ORIGINAL(1);

    fun getMode(): Int {
        return mode
    }

    companion object {
        fun valueOf(value: Int): MusicPlayMode {
            // Only 0 gives accompaniment, and every other value, including 2 or -1, gives
            // MUSIC_PLAY_MODE_ORIGINAL.
            return if (value == 0) MUSIC_PLAY_MODE_ACCOMPANY else MUSIC_PLAY_MODE_ORIGINAL
        }
    }
}
