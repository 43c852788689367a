/*
 * Holds one post record for the competition list: author and room details, text and attachments,
 * engagement counts, location strings, group details, integer flags, timestamps and a page index,
 * with no behavior of its own.
 */
package com.brarofen.group.fragment.group.wolf.competition

import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.RoomInfoBean
import com.brarofen.group.bean.UserInfo

/**
 * As a data class, its equality, hashCode, copy and toString cover every constructor property.
 * Only eight nullable fields, from userInfo to longitude, default to null; groupName and the other
 * later nullable fields have no default, so every caller must pass them.
 */
data class   CompetitionThreeItem(
        val postCommentId: Int,
        val userId: Int,
        val userInfo: UserInfo? = null,
        val chatroomInfo: RoomInfoBean? = null,
        val postContent: String? = null,
        val attachments: List<Attachment>? = null,
        val commentCount: Int,
        val likeCount: Int,
        val shareCount: Int,
        val distanceInfo: String? = null,
        val city: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val groupId: Int,
        val groupName: String?,
        val groupColor: String?,
        val isLike: Int,
        val parentPostId: Int,
        val isFavs: Int,
        val floor: Int,
        val showTime: String?,
        val createTime: String?,
        val updateTime: String?,
        val postType: Int,
        val isTop: Int,
        val isDigest: Int,
        val postMode: Int,
        val postTitle: String?,
        val postWeight: Int,
        val subLableId: Int,
        val subLableName: String?,
        val postSubject: String?,
        val canComment: Int,
        val attachmentType: Int,
        val info: Boolean,
        val pageIndex: String
)
