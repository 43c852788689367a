/*
 * Gives the name from TeamRepo.updateTeamNameBySdk, or null after printing any exception.
 */
package com.brarofen.nim.ui.data

suspend fun updateTeamNameOrNull(teamId: String, teamName: String): String? {
    return try {
        TeamRepo.updateTeamNameBySdk(teamId, teamName)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
