/*
 * Wraps member search results; the list defaults to null.
 */
package com.brarofen.nim.ui.data.model

data class TeamMembersSearchResp(
    val list: List<TeamMemberSearchItem>? = null,
    val is_owner: Int,
    val mute: Int,
    val level: Int

)
