package com.brarofen.chatroom.bean

/**
 * 关注
 */
data class FollowUpTabResp(
    val typeName: String,      //分类名称
    val typeId: Int     //分类Id
)
