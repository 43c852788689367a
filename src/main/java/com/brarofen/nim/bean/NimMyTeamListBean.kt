/*
 * Response wrapper pairing a list of NimMyTeamBean group entries with an error code and message.
 */
package com.brarofen.nim.bean

data class NimMyTeamListBean(
    val data: List<NimMyTeamBean>,
    val error: Int,
    val error_msg: String
)
