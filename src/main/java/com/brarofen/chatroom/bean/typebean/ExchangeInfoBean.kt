/*
 * Serializable pairing of an id with optional user info, both defaulted.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.UserInfo
import java.io.Serializable

data class ExchangeInfoBean(
    val id: String = "",
    val user_info: UserInfo? = null
) : Serializable
