/*
 * Holds three integer counts for followers, fans and likes.
 */
package com.brarofen.commonlist.search.entity

data class UserHotEntity(
    val followCount: Int,
    val fansCount: Int,
    val likeCount: Int
)
