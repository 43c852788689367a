/*
 * Maps lyric formats to integer codes, with KRC as the only format.
 */
package io.agora.mccex.constants

enum class LyricType(private val lyricType: Int) {
    KRC(0);

    fun getLyricType(): Int {
        return lyricType
    }

    companion object {
        fun fromType(value: Int): LyricType {
            // With a single entry, every input, matching or not, returns KRC.
            return values().find { it.getLyricType() == value } ?: LyricType.KRC
        }
    }
}
