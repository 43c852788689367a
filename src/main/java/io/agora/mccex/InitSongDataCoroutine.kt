/*
 * Passes a song's cached, encrypted lyric and pitch files, read as strings, to the native vendor
 * SDK along with the song's lyric offset, token, request id and type, and reports a failure back
 * to the service.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mccex.utils.Utils

suspend fun initSongDataCoroutine(
    service: MccExService,
    internalSongCode: InternalSongCode,
    requestId: String,
    type: Int,
) {
    // Both files are read in full before the native call, from the song's own cache folder.
    val ret = YsdSdkNative.initSongData(
        Utils.readFileToString(SongCacheManager.getKrcEncryptionPath(internalSongCode.songCode)),
        Utils.readFileToString(SongCacheManager.getPitchEncryptionPath(internalSongCode.songCode)),
        internalSongCode.lyricOffset,
        internalSongCode.urlToken,
        requestId,
        internalSongCode.songCode,
        type
    )
    LogManager.instance().debug("MccExService", "initSongData ret : $ret")
    // Only a failure clears mIsRequesting here; on success the flag is left as it is.
    if (ret != ServiceCode.SUCCESS.code) {
        service.mIsRequesting = false
    }
}
