/*
 * One exchange option: pay type, quantity and a price stored as text.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomPetExchangeItem(
        val payType: Int = 0,
        val price: String = "",
        val num: Int = 0,
) : Serializable
