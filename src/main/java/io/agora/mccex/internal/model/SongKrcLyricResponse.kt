/*
 * Lyric fetch result, parsed by Gson from JSON.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

data class SongKrcLyricResponse(
    val lyric: String?,
    @SerializedName("lyric_base64")
    val lyricBase64: String?,
    val offset: Int
)
