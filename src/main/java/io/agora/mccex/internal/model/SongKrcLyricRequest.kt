/*
 * Request body for fetching a song's KRC lyric, meant for Gson serialization.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

data class SongKrcLyricRequest(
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
    val songId: String,
    val quality: String,
) {
    /**
     * Fills every string, including quality, with an empty string, and sets timestamp to 0.
     */
    constructor() : this("", "", "", "", 0, "", "", "", "", "")
    /**
     * Takes all fields except quality, which defaults to "standard".
     */
    constructor(
        pid: String, sp: String, deviceId: String, clientIp: String, timestamp: Int, nonce: String,
        userId: String, token: String, songId: String) : this(pid, sp, deviceId, clientIp, timestamp,
        nonce, userId, token, songId, "standard")
}
