package io.agora.mccex.internal.vendor.ysd

/**
 * What the YSD vendor library calls back (registered with YsdSdkNative.setCallback): a song's info
 * answer, the end of a song's data initialization, and an HTTPS request the library wants the app to make.
 */
interface YsdNativeCallback {
    fun onGetSongInfoResponse(errorCode: Int, response: String, requestId: String, songCode: Long, type: Int)

    fun onInitSongDataResponse(errorCode: Int, requestId: String, songCode: Long, type: Int)

    fun requestHttps(requestId: String, url: String, headers: String, body: String, isPost: Boolean)
}
