/*
 * Settings bundle for YsdKTVApi.initialize, combining the engine, the music center, and the
 * channel and chorus identities.
 */
package com.brarofen.agora.api

import io.agora.mccex.IMusicContentCenterEx
import io.agora.rtc2.RtcEngine

/**
 * Uids, chorus channel fields, tokens and isRoomOwner are var and may change after construction;
 * isRoomOwner is nullable and defaults to false.
 */
data class YsdKTVApiConfig constructor(
    val appId: String,
    val mMusicCenter: IMusicContentCenterEx,
    val engine: RtcEngine,
    val channelName: String,
    var localUid: Int,
    var chorusUid: Int,
    var chorusChannelName: String,
    var chorusChannelToken:String,
    var mpkChannelToken:String="",
    val maxCacheSize: Int = 10,
    val type: KTVType = KTVType.Normal,
    var isRoomOwner: Boolean? = false,

    val musicType: KTVMusicType=KTVMusicType.SONG_CODE,
    val ktvScene: Int=0
)
