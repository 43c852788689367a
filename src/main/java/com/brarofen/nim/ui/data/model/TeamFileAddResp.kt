/*
 * Wraps TeamFileAddBean entries with an integer error code and its message.
 */
package com.brarofen.nim.ui.data.model

data class TeamFileAddResp(
    val data: List<TeamFileAddBean>,
    val error: Int,
    val error_msg: String
)
