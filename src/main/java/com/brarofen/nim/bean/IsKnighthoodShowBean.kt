/*
 * Response envelope with an error code, a message and a knighthood show state.
 */
package com.brarofen.nim.bean

data class IsKnighthoodShowBean(
    val error: Int,
    val error_msg: String,
    val data: IsKnighthoodShowState,
)
