/*
 * Serializable number and avatar pair; because every parameter has a default, it can be built with
 * no arguments.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class WheatAvatrBean(
    val number: Int = 0,
    val avatar: String? = ""
) : Serializable
