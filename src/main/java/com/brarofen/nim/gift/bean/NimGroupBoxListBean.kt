/*
 * A list of BoxData plus an error code and message.
 */
package com.brarofen.nim.gift.bean

data class NimGroupBoxListBean(
    val data: List<BoxData>,
    val error: Int,
    val error_msg: String
)
