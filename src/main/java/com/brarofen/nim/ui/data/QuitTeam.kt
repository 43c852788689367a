/*
 * Quits a team by delegating to TeamRepo's server call and returns its Result unchanged.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Result
import com.brarofen.commonnet.model.RespNoData

suspend fun quitTeam(teamId: String): Result<RespNoData> = TeamRepo.quitTeamByServer(teamId)
