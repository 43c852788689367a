/*
 * Holds an immutable author record in which only authorId is required and every text field may be
 * null.
 */
package com.brarofen.group.bean

data class LineupAuthorInfo(
    val authorAvatar: String?,
    val authorAvatarTag: String?,
    val authorDesc: String?,
    val authorId: Int,
    val authorName: String?,
    val officialCertification: String?
)
