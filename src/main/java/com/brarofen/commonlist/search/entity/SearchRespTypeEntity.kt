/*
 * Holds one search response as five separate result sections: rooms, groups, posts, users and post
 * comments.
 */
package com.brarofen.commonlist.search.entity

data class SearchRespTypeEntity(val rooms: SearchRoomEntityAndTypId,
                                val groups: SearchGroupEntityAndTypId,
                                val posts: SearchPostEntityAndTypId,
                                val users: SearchUserEntityAndTypId,
                                val postComments: SearchNewInfoAndTypId)
