/*
 * Room record whose private title is read only through getRoomName.
 */
package com.brarofen.commonlist.search.entity

data class RoomInfoEntity(
    val typeId: Int,
    val channelName: String,
    private val title: String
) {
    fun getRoomName(): String {
        return this.title
    }
}
