/*
 * Screen states: a page of items flagged as appended or replacing, and a signal to stop the
 * refresh indicators.
 */
package com.brarofen.group.fragment.group.wolf.competition

sealed interface HistoryAnnounceUiState {

    object RefreshLoadMoreFinish : HistoryAnnounceUiState
    data class HistoryListData(val isLoadMore: Boolean, val data: List<CompetitionItem>) : HistoryAnnounceUiState
}
