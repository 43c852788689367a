/*
 * Holds a list of Banner entries alongside two integer fields, currentItemType and lastPlayRoom.
 */
package com.brarofen.yuewan.entity

data class WolfRoomTitleData(
    val bannerList: List<Banner>,
    val currentItemType: Int,
    val lastPlayRoom: Int
)
