/*
 * Response wrapper carrying a status code, a message and a list of WolfTogetherPlayUser entries.
 */
package com.brarofen.nim.ui.data.model

data class WolfTogetherPlayResp(
    val code: Int,
    val data: List<WolfTogetherPlayUser>,
    val message: String
)
