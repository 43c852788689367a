/*
 * Serializable holder for a single integer gift_filter value, which defaults to zero.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type170Data(
    val gift_filter: Int = 0
) : Serializable
