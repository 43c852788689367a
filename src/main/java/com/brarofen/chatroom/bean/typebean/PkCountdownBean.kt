/*
 * Serializable holder for one PK countdown value, which defaults to zero.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class PkCountdownBean(
    val countdown: Int = 0
) : Serializable
