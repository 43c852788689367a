/*
 * Three optional style strings, all null by default, in a Java-Serializable holder.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class TrumpetStyle(
    val head : String? = null,
    val background : String? = null,
    val tail : String? = null
) : Serializable
