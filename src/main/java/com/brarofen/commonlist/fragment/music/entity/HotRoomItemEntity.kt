/*
 * Immutable room-list record whose fields all default to empty, zero or an empty list, with one
 * shared all-defaults instance.
 */
package com.brarofen.commonlist.fragment.music.entity

data class HotRoomItemEntity(
        val cid: Int = 0,
        val typeid: Int = 0,
        val title: String = "",
        val channel_name: String = "",
        val fid: Int = 0,
        val token: String = "",
        val user_avatars: List<String> = emptyList(),
        val number: Int = 0,
        val nav: String = "",
        val nav_color: String = "",
        val icon: String = "",
        val data_type: Int = 0,
        val live: Int = 0,
        val from_type: String = ""
) {

        // Never reports two entries as equal, not even the same instance.
        override fun equals(other: Any?): Boolean {
                // Collection lookups that use equals, such as contains or indexOf, therefore never
                // find an item, even one the collection holds.
                return false
        }

        companion object {
                /**
                 * Since == is always false here, test for this instance with === instead.
                 */
                val empty = HotRoomItemEntity()
        }

}
