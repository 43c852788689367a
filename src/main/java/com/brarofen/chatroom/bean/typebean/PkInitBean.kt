/*
 * Serializable holder for a single PK init number, defaulting to zero.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class PkInitBean(
    val num: Int = 0
) : Serializable {

}
