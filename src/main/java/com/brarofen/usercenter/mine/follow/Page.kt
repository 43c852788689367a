/*
 * One page of results with its number and total count, defaulting to page 1 of 1 with no data.
 */
package com.brarofen.usercenter.mine.follow

data class Page<Data>(
    val page: Int = 1,
    val totalPage: Int = 1,
    val data: List<Data> = emptyList()
) {

    companion object {
        val empty1 = Page<MineRoomFollowEntity>()
        val empty2 = Page<MineUserFollowEntity>()
    }
}
