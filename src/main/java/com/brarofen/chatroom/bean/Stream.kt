/*
 * Immutable holder of one stream URL plus four quality-variant URLs, all non-null.
 */
package com.brarofen.chatroom.bean

data class Stream(
    val url: String,
    val url_recommend: String,
    val url_fhd: String,
    val url_hd: String,
    val url_sd: String
)
