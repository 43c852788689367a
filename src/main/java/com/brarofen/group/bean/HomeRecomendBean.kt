/*
 * Wraps one HomeRecomendData payload together with an error code and message.
 */
package com.brarofen.group.bean

data class HomeRecomendBean(
    val data: HomeRecomendData,
    val error: Int,
    val error_msg: String
)
