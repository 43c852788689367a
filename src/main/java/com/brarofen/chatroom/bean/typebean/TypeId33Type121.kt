/*
 * Pairs typeid, type and cid numbers with an optional RoomPet payload.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.RoomPet

data class TypeId33Type121(
    val typeid :Int = 0,
    val type :Int = 0,
    val cid :Int = 0,
    val data: RoomPet?= null)
