/*
 * Bundles a post's author, attachments, status flags and counts for one display.
 */
package com.brarofen.post.bean

import com.brarofen.group.bean.Attachments
import com.brarofen.group.bean.User

/**
 * Only the last four fields are mutable; videoMute defaults to false and subLableName to null.
 */
data class JavaTestHtmlBean(
    val userInfo: User,
    val attachments: List<Attachments>?,
    val isFollow: Int,
    val isLike: Int,
    val isFavs: Int,
    val commentCount: String,
    val likeCount: String,
    val shareCount: String,
    val postContent: String,
    val postTitle: String,
    val postCommentId: String,
    val showTime: String,
    var postMode: Int,
    var userAuth: Int,
    var videoMute: Boolean = false,
    var subLableName: String? = null
)
