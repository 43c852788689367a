/*
 * Response envelope carrying an error code, an error message and the user-center payload.
 */
package com.brarofen.usercenter.mine.entity

data class TxcUcenterBean(
    val error: Int,
    val error_msg: String,
    val data: TxcUcenterDataBean
)
