/*
 * Bundles search results by kind; each list defaults to empty and isMore defaults to 0.
 */
package com.brarofen.commonlist.search.entity

/**
 * Rooms and fleets share the same element type, SearchRoomEntity.
 */
data class SearchRecRespEntity constructor(
    val rooms: List<SearchRoomEntity> = emptyList(),
    val fleets: List<SearchRoomEntity> = emptyList(),
    val groups: List<SearchGroupEntity> = emptyList(),
    val posts: List<SearchPostEntity> = emptyList(),
    val users: List<SearchUserEntity> = emptyList(),
    val postComments: List<NewsInfoEntity> = emptyList(),
    val isMore: Int = 0
)
