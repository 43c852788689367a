/*
 * Serializable request payload pairing a required PopenId with a Long TimeStamp.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

data class SmobaUserCheckBindBean(
    val PopenId: String,
    val TimeStamp: Long,
) : Serializable {
}
