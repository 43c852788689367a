/*
 * Response envelope carrying a status code, a message and a list of WolfTogetherPlayUser entries.
 */
package com.brarofen.yuewan.entity

data class WolfTogetherPlayResp(
    val code: Int,
    val `data`: List<WolfTogetherPlayUser>,
    val message: String
)
