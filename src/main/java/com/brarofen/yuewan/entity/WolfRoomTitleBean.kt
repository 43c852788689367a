/*
 * Response envelope pairing a status code and message with a WolfRoomTitleData payload.
 */
package com.brarofen.yuewan.entity

data class WolfRoomTitleBean(
    val code: Int,
    val `data`: WolfRoomTitleData,
    val message: String
)
