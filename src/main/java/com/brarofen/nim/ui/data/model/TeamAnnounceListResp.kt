/*
 * Wraps an is_owner integer with an optional list of announcement records.
 */
package com.brarofen.nim.ui.data.model

data class TeamAnnounceListResp(
    val is_owner: Int,
    val announcement_list: List<TeamAnnounceListItemResp>? = null
)
