/*
 * Wraps a non-null list of KtvSongsTypeBean entries in the sub_tab field.
 */
package com.brarofen.chatroom.bean

data class KtvSongsTypes(
    val sub_tab: List<KtvSongsTypeBean>
)
