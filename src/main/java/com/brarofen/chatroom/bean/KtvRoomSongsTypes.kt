/*
 * Wraps the list of KtvRoomSongsTypeBean entries, read under the field name sub_tab.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongsTypes(
    val sub_tab: List<KtvRoomSongsTypeBean>
)
