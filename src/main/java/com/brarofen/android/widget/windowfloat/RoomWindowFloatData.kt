/*
 * Data for the chat-room card: text content and icon URL, both nullable.
 */
package com.brarofen.android.widget.windowfloat

data class RoomWindowFloatData(
        val roomTextContent: String?,
        val roomIconUrl: String?):WindowFloatData
