/*
 * Carries a received meeting socket message: its numeric type ID and raw text.
 */
package com.brarofen.android.entity.meetingsocket

data class MeetingSocketReceiveEvent(

    /**
     * 消息ID
     */
    val typeId: Int,

    /**
     * 原始消息报文
     */
    val message: String
)
