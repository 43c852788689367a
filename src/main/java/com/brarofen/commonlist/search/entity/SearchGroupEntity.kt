/*
 * Describes one group: ids, member and post counts, text fields, status and string timestamps.
 */
package com.brarofen.commonlist.search.entity

data class SearchGroupEntity(
    val id: Int,
    val parentId: Int,
    val members: Int,
    val posts: Int,
    val lastPostId: Int,
    val groupName: String,
    val groupDesc: String,
    val groupCover: String,
    val fansName: String,
    val labelId: Int,
    val groupStatus: Int,
    val createTime: String,
    val updateTime: String,
    var isFollow: Int
)
