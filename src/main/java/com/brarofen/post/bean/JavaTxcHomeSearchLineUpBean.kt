/*
 * Pairs a code with a single LineupData, and msg defaults to null when omitted.
 */
package com.brarofen.post.bean

data class JavaTxcHomeSearchLineUpBean(
    val code: Int,
    val data: LineupData,
    val msg: String? = null
)
