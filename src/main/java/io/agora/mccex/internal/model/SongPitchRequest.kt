/*
 * Holds the fields of a song pitch request; Gson serializes the annotated properties under the
 * JSON keys device_id, client_ip, userid and song_id, and the rest under their own names.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

internal data class SongPitchRequest(
    val pid: String,
    val sp: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("client_ip")
    val clientIp: String,
    val timestamp: Int,
    val nonce: String,
    @SerializedName("userid")
    val userId: String,
    val token: String,
    @SerializedName("song_id")
    val songId: String
)
