package com.brarofen.group.bean.search

import com.brarofen.group.bean.UserCenterBean

/**
 *
 *  帖子列表项
 *
 */
data class PostItem(
    val postCommentId: String,
    val userId: String,
    val userInfo: UserCenterBean.User,
    val commentCount: String,
    val likeCount: String,
    val shareCount: String,
    val isLike: Int,
    val parentPostId: String,
    val isFavs: Int,
    val showTime: String,
    val createTime: String,
    val updateTime: String,
    val postTitle: String,
    val postSubject: String,
    val attachmentType: Int,
    val pageIndex: String
)
