/*
 * Carries a video URL together with a tag string as immutable data.
 */
package com.brarofen.commonlist.fragment.music

data class DownloadVideoEntity(
    val videoUrl: String,
    val videoTag: String
)
