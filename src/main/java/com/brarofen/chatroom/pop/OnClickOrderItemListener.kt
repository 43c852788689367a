/*
 * Callback for a clicked order item, receiving a possibly null song.
 */
package com.brarofen.chatroom.pop

import com.brarofen.chatroom.musicpusher.beans.RoomSongBean

interface OnClickOrderItemListener {
    fun onClick(song: RoomSongBean.Song?)
}
