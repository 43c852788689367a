/*
 * Holds one page of LineupData with page, pageSize, total and hasNext.
 */
package com.brarofen.post.bean

/**
 * searchAfter is nullable and defaults to an empty string.
 */
data class JavaTxcSearchTagLineUpData(
    val list: List<LineupData>,
    val page: Int,
    val pageSize: Int,
    val searchAfter: String? = "",
    val hasNext: Boolean,
    val total: Int
)
