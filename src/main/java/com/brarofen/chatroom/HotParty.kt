/*
 * Holds one party listing's channel, host and display fields as plain data.
 */
package com.brarofen.chatroom

/**
 * All sixteen properties are read-only and required, and data class equality compares every one of
 * them.
 */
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
