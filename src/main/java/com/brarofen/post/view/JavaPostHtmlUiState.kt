/*
 * Holds the display state of a post header. Every field has a default, so JavaPostHtmlUiState() is
 * a valid empty state; the like and favourite counts are Int, while the comment and share counts
 * are String.
 */
package com.brarofen.post.view

data class JavaPostHtmlUiState(
    val postTime : String? = null,
    val postTitle : String? = null,
    val username : String? = null,
    val userAvatar : String? = null,
    val isFollow: Boolean = false,
    val isLike: Boolean = false,
    val isFavs: Boolean = false,
    val likeCount: Int = 0,
    val commentCount: String = "0",
    val shareCount: String = "0",
    val favsCount: Int = 0
)
