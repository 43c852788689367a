/*
 * Starts fetching a song's data. If bit 2 of type is set, it downloads the song URL into the
 * song's mkv cache path; otherwise it goes straight to lyric and pitch retrieval through the
 * service.
 */
package io.agora.mccex

import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun songDownloadCoroutine(
    service: MccExService,
    type: Int,
    song: InternalSongCode,
    requestId: String
) {
    // For example, type 2 or 3 downloads, while type 1 or 4 does not.
    if (0 != (type and 2)) {
        val client = OkHttpClient()
        val url = song.songUrl
        val mkvPath = SongCacheManager.getMkvPath(song.songCode)
        val file = java.io.File(mkvPath)
        val callback = DownloadCallback(service, requestId, song, type)
        val fileCallback = FileDownloadCallback(callback, file)
        val request = Request.Builder()
            .url(url)
            .build()
        // enqueue returns immediately, and completion is handled by the callback chain on OkHttp's
        // threads rather than in this coroutine. An empty or malformed songUrl makes url() above
        // throw IllegalArgumentException.
        client.newCall(request).enqueue(fileCallback)
    } else {
        MccExService.getLyricAndPitch(service, requestId, song, type)
    }
}
