/*
 * Serializable holder for one optional mark, null when not supplied.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class DataType137Bean(
    val mark: String? = null
) : Serializable
