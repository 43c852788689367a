/*
 * Bundles an internal song code, request id, download flag and type as read-only properties.
 */
package io.agora.mccex.internal.model.internal

import io.agora.mccex.InternalSongCode

internal class RequestInfo(
    val internalSongCode: InternalSongCode,
    val requestId: String,
    val downloadSong: Boolean,
    val type: Int
)
