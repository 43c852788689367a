package com.brarofen.chatroom.bean

/**
 * All three parts are nullable, so callers must handle any of them being absent.
 */
data class TrumpetStyle(
    val head : String? = null,
    val background : String? = null,
    val tail : String? = null
)
