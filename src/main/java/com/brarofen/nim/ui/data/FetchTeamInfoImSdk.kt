/*
 * Gets team info from the SDK through TeamRepo, prints any exception and returns null in its
 * place.
 */
package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.team.model.Team

/**
 * 【云信sdk】 根据群id 获得群信息
 */
suspend fun fetchTeamInfoImSdk(teamId: String): Team? {
    return try {
        TeamRepo.fetchTeamInfoBySdk(teamId)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
