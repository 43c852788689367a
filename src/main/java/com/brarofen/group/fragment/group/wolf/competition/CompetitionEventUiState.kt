/*
 * Declares the UI states that the competition view model emits.
 */
package com.brarofen.group.fragment.group.wolf.competition

sealed interface CompetitionEventUiState {
    data class Items(val data: List<CompetitionItem>) : CompetitionEventUiState
}
