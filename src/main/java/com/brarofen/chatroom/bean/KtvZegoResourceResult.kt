/*
 * Result envelope holding an Int code, a nullable message and a nullable KtvZegoResourceData
 * payload, all defaulted.
 */
package com.brarofen.chatroom.bean

data class KtvZegoResourceResult(
    val code: Int = 0,
    val message: String? = "",
    val data: KtvZegoResourceData? = null
)
