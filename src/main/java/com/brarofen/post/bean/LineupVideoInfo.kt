/*
 * Describes one video attached to a lineup. The id, title, preview and URL are required, and the
 * author details are optional.
 */
package com.brarofen.post.bean

data class LineupVideoInfo(
    val id: String,
    val videoTitle: String,
    val videoPreview: String,
    val videoUrl: String,
    val lineupId: String? = "",
    val authorNickName: String? = null,
    val authorPic: String? = null,
    val videoDesc: String? = null,
) {
}
