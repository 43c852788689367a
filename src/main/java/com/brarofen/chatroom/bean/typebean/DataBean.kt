/*
 * Serializable content and logid pair; defaults allow construction without arguments.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class DataBean(
    val content: String = "",
    val logid: Int = 0,
) : Serializable
