/*
 * Loads paged team announcements and deletes them through TeamAnnounceRepo, publishing each
 * outcome as a new copy of one StateFlow state. curPage is changed before the coroutine starts,
 * and a failed load-more steps it back. isRefreshing, isLoadMore, toastString and
 * deleteAnnounceSuccess act as one-shot signals, so the matching clear method must be called after
 * the view handles them.
 */
package com.brarofen.nim.ui.team.annoucement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.TeamAnnounceRepo
import com.brarofen.nim.ui.redpacket.PageAction

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamAnnounceListViewModel : ViewModel() {

    private val _uiViewState = MutableStateFlow(TeamAnnounceListUiViewState())
    val uiViewState: StateFlow<TeamAnnounceListUiViewState> = _uiViewState.asStateFlow()
    /**
     * Starts at 1; Refresh resets it to 1 and each load-more adds one, so two load-mores after a
     * refresh request pages 2 and 3.
     */
    private var curPage = 1// 当前页数

    /**
     * Only a successful refresh sets this, so it stays false until the first refresh succeeds.
     */
    fun isTeamLeader(): Boolean = uiViewState.value.isTeamLeader

    fun clearToastString() = _uiViewState.update {
        it.copy(toastString = null)
    }

    fun clearIsRefreshing() {
        _uiViewState.update {
            it.copy(isRefreshing = false)
        }
    }

    fun clearIsLoadMore() {
        _uiViewState.update {
            it.copy(isLoadMore = false)
        }
    }

    /**
     * On load-more, announceList is replaced by just the fetched page rather than merged with
     * earlier pages.
     */
    fun getTeamAnnounceList(teamId: String, refreshAction: PageAction) {
        if (refreshAction == PageAction.Refresh) {
            curPage = 1
        } else {
            curPage++
        }
        viewModelScope.launch {
            when (val result = TeamAnnounceRepo.getTeamAnnounceList(teamId, curPage)) {
                is Success -> {
                    val resp = result.get()
                    // Here isRefreshing = true marks a finished refresh result, not one in
                    // progress; it stays true until clearIsRefreshing is called.
                    if (refreshAction == PageAction.Refresh) {
                        _uiViewState.update {
                            it.copy(
                                isShowEmptyLayout = resp.announcement_list.isNullOrEmpty(),
                                isRefreshing = true,
                                isTeamLeader = resp.is_owner == 1,
                                announceList = resp.announcement_list ?: listOf()
                            )
                        }
                    } else {
                        _uiViewState.update {
                            it.copy(
                                isShowEmptyLayout = false,
                                isLoadMore = true,
                                announceList = resp.announcement_list ?: listOf()
                            )
                        }
                    }
                }
                is Failure -> {
                    // Undo the earlier increment so the next load-more asks for the same page
                    // again; a refresh failure leaves curPage at 1.
                    if (refreshAction != PageAction.Refresh) {
                        curPage--
                    }
                    _uiViewState.update {
                        if (refreshAction == PageAction.Refresh) {
                            it.copy(toastString = "加载失败")
                        } else {
                            // isLoadMore is still raised, with an empty list, so the end of the
                            // load-more attempt is signalled even on failure.
                            it.copy(isLoadMore = true, announceList = listOf(), toastString = "加载失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * deleteAdapterPosition is only passed back in DeleteAnnounceSuccess after the repo call
     * succeeds; announceList itself is not changed.
     */
    fun deleteTeamAnnounce(deleteAdapterPosition: Int, announceId: String) {
        viewModelScope.launch {
            when (val result = TeamAnnounceRepo.deleteTeamAnnounce(announceId)) {
                is Success -> {
                    _uiViewState.update {
                        it.copy(
                            deleteAnnounceSuccess = DeleteAnnounceSuccess(deleteAdapterPosition)
                        )
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(toastString = "删除失败")
                    }
                }
            }
        }
    }

    /**
     * Without this call the same DeleteAnnounceSuccess stays in the state and is seen again by
     * later collectors.
     */
    fun clearDeleteAnnounceSuccess() {
        _uiViewState.update {
            it.copy(deleteAnnounceSuccess = null)
        }
    }
}
