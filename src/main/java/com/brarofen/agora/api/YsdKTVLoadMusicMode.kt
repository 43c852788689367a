/*
 * Enumerates which of music and lyrics to load, each with an integer code.
 */
package com.brarofen.agora.api

enum class YsdKTVLoadMusicMode(val value: Int) {
  LOAD_NONE(-1),
  LOAD_MUSIC_ONLY(0),
  LOAD_LRC_ONLY(1),
  LOAD_MUSIC_AND_LRC(2)
}
