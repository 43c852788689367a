/*
 * Loads a team's members through TeamRepo; any exception is printed and yields an empty list.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.team.model.TeamMember

suspend fun queryMemberList(teamId: String): List<TeamMember> {
    return try {
        TeamRepo.queryMemberListBySdk(teamId)
    }catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
