package com.brarofen.agora.api

import io.agora.mediaplayer.Constants
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * Events of a KTV session; every method is empty so a handler overrides only what it uses.
 */
abstract class IKTVApiEventHandler {
    /** The song player's state; isLocal is false when it is the lead singer's player heard remotely. */
    open fun onMusicPlayerStateChanged(
        state: Constants.MediaPlayerState,
        error: Constants.MediaPlayerError,
        isLocal: Boolean
    ) {
    }

    open fun onTokenPrivilegeWillExpire() {}

    open fun onChorusChannelAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
    }
}
