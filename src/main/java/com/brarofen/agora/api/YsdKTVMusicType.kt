/*
 * Distinguishes songs identified by code from songs given by URL, with integer codes.
 */
package com.brarofen.agora.api

enum class YsdKTVMusicType(val value: Int) {
  SONG_CODE(0),
  SONG_URL(1)
}
