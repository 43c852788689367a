/*
 * Carries two nullable string fields, mateRoom and cid, with no defaults.
 */
package com.brarofen.yuewan.entity

data class WereWolfRoomBean(
    val mateRoom: String?,
    val cid: String?
)
