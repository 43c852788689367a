/*
 * Serializable request payload holding two required strings, PopenId and PlatId, without defaults.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

data class SmobaUserRequestBean(
    val PopenId: String,
    val PlatId: String
) : Serializable {
}
