/*
 * Holds the page and pageSize, plus a list that starts as an empty ArrayList but is nullable and
 * reassignable.
 */
package com.brarofen.post.bean

data class JavaTxcLineupListData(
    val pageSize: Int,
    val page: Int,
    var list: MutableList<LineupData>? = arrayListOf(),
)
