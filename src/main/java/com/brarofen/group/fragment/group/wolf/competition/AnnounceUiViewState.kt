/*
 * States the announcement fragment renders: a page of items flagged to append or replace, or a
 * stop-spinners signal.
 */
package com.brarofen.group.fragment.group.wolf.competition

/**
 *
 * 赛事页面 - 比赛公告 ViewState
 */
sealed interface AnnounceUiViewState {
    data class AnnounceList(
        val isLoadMore: Boolean,
        val data: List<CompetitionThreeItem>,
    ) : AnnounceUiViewState

    object RefreshLoadMoreFinish : AnnounceUiViewState
}
