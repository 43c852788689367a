/*
 * Serializable status code plus a nullable list of WheatAvatrBean entries, which is null by
 * default.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class WheatAvatrData(
    val wheat_avatr: List<WheatAvatrBean>? = null,
    val status: Int = 0
) : Serializable
