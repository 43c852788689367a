/*
 * Immutable page of room items with its page number and total page count.
 */
package com.brarofen.commonlist.fragment.music.entity

data class HotRoomItemEntityListPage(
        val data: List<HotRoomItemEntity>,
        val page: Int ,
        val totalPage: Int
) {
    companion object {
        /**
         * Holds no items and zero for both page and totalPage.
         */
        val empty =  HotRoomItemEntityListPage(kotlin.collections.emptyList(), 0, 0);
    }
}
