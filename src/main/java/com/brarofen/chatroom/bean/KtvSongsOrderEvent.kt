/*
 * Immutable value pairing an Int type code with a nullable KtvMusicSong.
 */
package com.brarofen.chatroom.bean

data class KtvSongsOrderEvent(val type: Int, val song: KtvMusicSong?)
