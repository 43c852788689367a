package com.brarofen.agora.api

import io.agora.rtc2.RtcEngine

/**
 * Settings of a KTV session: the app and its RTM token, the engine and the room's channel, the
 * local and chorus uids, the chorus channel and its token, the media player's token, how many
 * songs the cache keeps and the kind of KTV.
 */
data class KTVApiConfig constructor(
    val appId: String,
    val rtmToken: String,
    val engine: RtcEngine,
    val channelName: String,
    var localUid: Int,
    var chorusUid: Int,
    var chorusChannelName: String,
    var chorusChannelToken: String,
    var mpkChannelToken: String = "",
    val maxCacheSize: Int = 10,
    val type: KTVType = KTVType.Normal
)
