/*
 * Holds one page of LineupData along with its page, pageSize and total counts.
 */
package com.brarofen.post.bean

data class JavaTxcHomeLineUpData(
    val list: List<LineupData>,
    val page: Int,
    val pageSize: Int,
    val total: Int
)
