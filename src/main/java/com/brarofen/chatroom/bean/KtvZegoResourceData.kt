/*
 * Every field has a default, so an instance can be built with no arguments; resources defaults to
 * null.
 */
package com.brarofen.chatroom.bean

data class KtvZegoResourceData(
    val resources: List<KtvZegoResource>? = null,
    val is_accompany: Int = 0,
    val song_name: String? = "",
    val singer_name: String? = "",
    val song_id:String? = "",
    val krc_token:String? = "",
    val duration: Int = 0
)
