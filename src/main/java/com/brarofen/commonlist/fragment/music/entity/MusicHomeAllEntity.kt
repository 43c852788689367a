/*
 * Groups three lists into one immutable value; the empty value holds all three lists empty, not
 * null.
 */
package com.brarofen.commonlist.fragment.music.entity

data class MusicHomeAllEntity(
    val navList: List<SongRoomTopItemEntity>,
    val userList: List<MostInSingerEntity>,
    val fleetList: List<HotRoomItemEntity>
) {
    companion object {
        val empty = MusicHomeAllEntity(emptyList(), emptyList(),emptyList())
    }
}
