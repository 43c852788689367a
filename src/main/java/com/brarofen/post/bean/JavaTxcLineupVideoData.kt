/*
 * Pairs a list of TxcLineupVideoBean with paging fields; searchAfter may be null and defaults to
 * an empty string.
 */
package com.brarofen.post.bean

data class JavaTxcLineupVideoData(
    val list: List<TxcLineupVideoBean>,
    val searchAfter: String? = "",
    val hasNext: Boolean,
    val total: Int
)
