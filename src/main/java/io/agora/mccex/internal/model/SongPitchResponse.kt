/*
 * Holds a song pitch reply as Gson reads it, mapping the vtime and md5sum keys onto camel-case
 * properties.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

internal data class SongPitchResponse(
    @SerializedName("vtime")
    val vTime: Int,
    val pitch: String,
    val offset: Int,
    val type: Int,
    @SerializedName("md5sum")
    val md5Sum: String
)
