/*
 * Groups three optional hall listing lists; each is null when absent.
 */
package com.brarofen.post.bean

data class HallListItemBean(
    val chatroom_list: List<RecHallListItemBean>?= null,
    val fleet_list: List<HallFleetItem>? = null,
    val area_tag_list: List<HallFleetTagItem>? = null,
) {
}
