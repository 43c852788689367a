/*
 * Immutable record for one entry whose fields all default to zero or empty text.
 */
package com.brarofen.commonlist.fragment.music.entity

data class MostInSingerEntity(
    val uid: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val cid: Int = 0,
    val typeid: Int = 0,
    val title: String = "",
    val channel_name: String = "",
    val fid: Int = 0,
    val token: String = "",
    val data_type: Int = 0,
    val live: Int = 0,
    val live_show: Int = 0
) {
    companion object {
        /**
         * Shared empty list of these entries, usable as a no-data value.
         */
        val empty = emptyList<MostInSingerEntity>()
    }
}
