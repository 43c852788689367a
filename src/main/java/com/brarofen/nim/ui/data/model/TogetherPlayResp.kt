/*
 * Wraps a list of play-together entries with an error code and message.
 */
package com.brarofen.nim.ui.data.model

data class TogetherPlayResp(
    val data: List<TogetherPlayData>,
    val error: Int,
    val error_msg: String
)
