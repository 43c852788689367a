/*
 * Asks the native YSD SDK for one song's info and logs the call and its return code. The request
 * uses the song id, mapped media type, request id, song code and type. A non-success return clears
 * the session's mIsRequesting flag. On success this class leaves that flag unchanged.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative

class SongInfoFetchTask(private val internalSongCode: InternalSongCode,
                        private val requestId: String,
                        private val type: Int,
                        private val session: MccExService
) {
    fun fetch() {
                val tmpType: Int = type
        LogManager.instance().debug("MccExService", "getSdkSongInfo songId : " + internalSongCode.songId + " mediaType : " + internalSongCode.mediaType + " requestId : " + requestId + " songCode : " + internalSongCode.songCode + " type : " + tmpType)
        // The media type is translated through SongType.map, and a media type with no entry makes
        // the !! throw a NullPointerException before the native call is made.
        val microproses: Int = YsdSdkNative.getSongInfo(internalSongCode.songId, SongType.map[internalSongCode.mediaType]!!,
                    requestId, internalSongCode.songCode, tmpType)
        LogManager.instance().debug("MccExService", "getSdkSongInfo ret : $microproses")
        if (microproses != ServiceCode.SUCCESS.code) {
            session.mIsRequesting = false
        }
    }
}
