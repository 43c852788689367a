package com.brarofen.gamesdk.logic.share

import com.brarofen.gamesdk.Platform

/**
 * A web page the game shares: where to (platform), its title, address, cover image and text.
 */
data class ShareData(
    val platform: Platform,
    val title: String?,
    val webUrl: String?,
    val coverImage: String?,
    val desc: String?
)
