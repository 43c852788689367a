/*
 * Carries a received global socket message: its numeric type ID and raw text.
 */
package com.brarofen.android.entity.globalsocket

data class GlobalSocketReceiveEvent(
    /**
     * 消息ID
     */
    val typeId: Int,
    /**
     * 原始消息报文
     */
    val message: String
)
