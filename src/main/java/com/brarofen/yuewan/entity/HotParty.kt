/*
 * Immutable value carrying sixteen fields; as a data class it gets value-based equals, hashCode,
 * toString and copy over all of them.
 */
package com.brarofen.yuewan.entity

data class HotParty(
    val channelName: String,
    val cid: Int,
    val dataType: Int,
    val fid: Int,
    val fleetChannelName: String,
    val fleetTypeId: Int,
    val gameTitle: String,
    val host: String,
    val hostAvatar: String,
    val hostUid: Int,
    val img: String,
    val live: Int,
    val liveShow: Int,
    val title: String,
    val token: String,
    val typeId: Int
)
