/*
 * Wraps lineup list data with a code, and msg defaults to null when omitted.
 */
package com.brarofen.post.bean

data class JavaTxcLineupListBean(
    val code: Int,
    val data: JavaTxcLineupListData,
    val msg: String? = null,
)
