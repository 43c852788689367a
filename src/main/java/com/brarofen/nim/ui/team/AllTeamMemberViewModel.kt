/*
 * Loads team members page by page from TeamRepo, either as a plain listing or filtered by a search
 * string, and publishes each result as a new AllTeamMemberUiViewState through a StateFlow. Both
 * fetch methods run in viewModelScope and merge results into the current state with update, so
 * fields they do not touch keep their values. The isRefresh, isLoadMore and toastString values
 * stay set until the observer calls clearRefreshAndMore or clearToastString after handling them.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.TeamRepo
import com.brarofen.nim.ui.data.model.TeamMembersResp
import com.brarofen.nim.ui.data.model.TeamMembersSearchResp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AllTeamMemberViewModel : ViewModel() {

    /**
     * Only this class writes the state. StateFlow skips a value equal to the current one, and the
     * state is a data class, so an update that yields an identical copy emits nothing.
     */
    private val _uiViewState = MutableStateFlow(AllTeamMemberUiViewState())
    val uiViewState: StateFlow<AllTeamMemberUiViewState> = _uiViewState.asStateFlow()

    /**
     * 分页加载群成员信息
     */
    fun fetchTeamMembersServer(teamId: String, page: Int, limit: Int) {
        viewModelScope.launch {
            when (val result = TeamRepo.fetchRemoveTeamMembersServer(teamId, page, limit, 0)) {
                is Success -> {
                    val resp: TeamMembersResp = result.get()
                    // A null list and an empty list take the same else branch, and both set
                    // members to null.
                    if (resp.list?.isNotEmpty() == true) {
                        // Page 1 sets isRefresh, and any other page number, such as 0 or 3, sets
                        // isLoadMore; the flag that is not set keeps its current value.
                        if (page == 1) {
                            _uiViewState.update { state ->
                                state.copy(
                                    isRefresh = true,
                                    isNotSearch = true,
                                    members = resp.list.toMutableList()
                                )
                            }
                        } else {
                            // members is replaced by only this page's items rather than appended
                            // to, so after loading page 2 it holds page 2 alone.
                            _uiViewState.update { state ->
                                state.copy(
                                    isLoadMore = true,
                                    isNotSearch = true,
                                    members = resp.list.toMutableList()
                                )
                            }
                        }
                    } else {
                        if (page == 1) {
                            _uiViewState.update { state ->
                                state.copy(
                                    isRefresh = true,
                                    isNotSearch = true,
                                    members = null
                                )
                            }
                        } else {
                            _uiViewState.update { state ->
                                state.copy(
                                    isLoadMore = true,
                                    isNotSearch = true,
                                    members = null
                                )
                            }
                        }
                    }
                }
                is Failure -> {
                    // Only toastString changes here; members, membersSearch, the flags and
                    // isNotSearch keep their previous values. If the same message is still set
                    // from an earlier failure, the copy equals the current state and nothing is
                    // emitted.
                    val e = result.exception as NetAppException
                    _uiViewState.update {
                        it.copy(
                            toastString = e.message,
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same branches as fetchTeamMembersServer but passes searchSt to the search call,
     * writes membersSearch instead of members and sets isNotSearch to false. members is left
     * untouched, so the last listing result stays in state next to the search result.
     */
    fun searchMemberFromServer(
        teamId: String,
        page: Int,
        limit: Int,
        searchSt: String
    ) {
        viewModelScope.launch {
            when (val result = TeamRepo.fetchSearchTeamMembersServer(teamId, page, limit, 0, searchSt)) {
                is Success -> {
                    val resp: TeamMembersSearchResp = result.get()
                    if (resp.list?.isNotEmpty() == true) {
                        if (page == 1) {
                            _uiViewState.update { state ->
                                state.copy(
                                    isRefresh = true,
                                    isNotSearch = false,
                                    membersSearch = resp.list.toMutableList()
                                )
                            }
                        } else {
                            _uiViewState.update { state ->
                                state.copy(
                                    isLoadMore = true,
                                    isNotSearch = false,
                                    membersSearch = resp.list.toMutableList()
                                )
                            }
                        }
                    } else {
                        if (page == 1) {
                            _uiViewState.update { state ->
                                state.copy(
                                    isRefresh = true,
                                    isNotSearch = false,
                                    membersSearch = null
                                )
                            }
                        } else {
                            _uiViewState.update { state ->
                                state.copy(
                                    isLoadMore = true,
                                    isNotSearch = false,
                                    membersSearch = null
                                )
                            }
                        }
                    }
                }
                is Failure -> {
                    val e = result.exception as NetAppException
                    _uiViewState.update {
                        it.copy(
                            toastString = e.message,
                        )
                    }
                }
            }
        }
    }

    /**
     * Call after handling a refresh or load-more result. Otherwise a later result with the same
     * flag and an identical list produces an equal state and is not emitted.
     */
    fun clearRefreshAndMore() {
        _uiViewState.update {
            it.copy(
                isRefresh = false,
                isLoadMore = false,
            )
        }
    }

    /**
     * Call once the toast is shown, so that the same error message arriving again produces a new
     * emission.
     */
    fun clearToastString() {
        _uiViewState.update {
            it.copy(
                toastString = null,
            )
        }
    }
}
