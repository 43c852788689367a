/*
 * Holds one page of TeamFileListItemResp entries; list defaults to null, so readers must
 * null-check it.
 */
package com.brarofen.nim.ui.data.model

data class TeamFileListResp(
    val page: Int,
    val totalPage: Int,
    val total: Int,
    val tips: String,
    val list: List<TeamFileListItemResp>? = null
)
