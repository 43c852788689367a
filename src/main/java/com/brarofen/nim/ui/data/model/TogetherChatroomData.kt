/*
 * Groups title, channel_name and type_id as one immutable value with data-class equality.
 */
package com.brarofen.nim.ui.data.model

data class TogetherChatroomData(
        val title: String,
        val channel_name: String,
        val type_id: Int
)
