/*
 * Every field has a default, so a no-argument instance has zero counts and no videos.
 */
package com.brarofen.commonlist.search.entity

data class PostVideoWrapEntity(
    val current: Int = 0,
    val total: Int = 0,
    val videos: List<PostVideoEntity> = emptyList()
)
