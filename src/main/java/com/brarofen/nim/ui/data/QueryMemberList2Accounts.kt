/*
 * Lists a team's member account IDs through TeamRepo, or an empty list on any exception.
 */
package com.brarofen.nim.ui.data

suspend fun queryMemberList2Accounts(teamId: String): List<String> {
    return try {
        TeamRepo.queryMemberListBySdk(teamId).map { it.account
        }
    }catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
