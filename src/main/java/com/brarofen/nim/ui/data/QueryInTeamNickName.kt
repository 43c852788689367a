/*
 * Returns an account's nickname within a team, or null if there is no member record.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.NIMSDK

suspend fun queryInTeamNickName(teamId: String, accountId: String): String? {
    return NIMSDK.getTeamService()
        .queryTeamMemberBlock(teamId, accountId)?.teamNick
}
