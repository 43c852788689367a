/*
 * Holds a lineup's comment, like and collect counts, each with a string value, and its favourite
 * flag.
 */
package com.brarofen.group.bean

data class LineupCountInfo(
    val commentCount: Int,
    val commentCountValue: String?,
    val likeCount: Int,
    val likeCountValue: String,
    val collectCountValue: String,
    val collectCount: Int,
    val isFavs: Boolean
)
