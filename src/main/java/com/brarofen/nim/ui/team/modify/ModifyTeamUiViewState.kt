/*
 * Snapshot of the screen state; null fields mean no pending result or toast.
 */
package com.brarofen.nim.ui.team.modify

data class ModifyTeamUiViewState(
    val isLoading: Boolean = false,
    val teamName: String? = null,
    val teamInMyName: String? = null,
    val toastString: String? = null
)
