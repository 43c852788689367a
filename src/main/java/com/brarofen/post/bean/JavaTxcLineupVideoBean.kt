/*
 * Pairs a code with video data, and msg defaults to an empty string rather than null.
 */
package com.brarofen.post.bean

data class JavaTxcLineupVideoBean(
    val code: Int,
    val data: JavaTxcLineupVideoData,
    val msg: String? = ""
)
