package com.brarofen.commonlist.search.entity

/**
 * 说说详情评论数据
 */
data class CommentEntity(
    val commentId: Int,//	评论id
    val content: String,//	评论内容
    val userInfo: PostUserInfoEntity,//	用户信息【评论者】
    val createTime : String, //		创建时间
    val replyUserName: String,//	被评论者 的名称
    val reply: Boolean,//	是否是回复标识
)
