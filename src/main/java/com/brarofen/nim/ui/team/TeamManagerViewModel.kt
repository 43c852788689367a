/*
 * Holds the manager screen state in a StateFlow and loads it from TeamRepo. fetchTeamSendRedServer
 * sets the loading flag and awaits the repository call in viewModelScope. It then merges either
 * the list and description or the failure code and message into the state, and clears the loading
 * flag. clearToastString lets the activity consume a message once.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.TeamRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamManagerViewModel : ViewModel() {
    private val _uiViewState = MutableStateFlow(TeamManagerUiViewState())
    val uiViewState: StateFlow<TeamManagerUiViewState> = _uiViewState.asStateFlow()

    fun fetchTeamSendRedServer(teamId: String) {
        viewModelScope.launch {
            // update applies each change atomically to the latest state, so fields set by earlier
            // updates are kept.
            _uiViewState.update {
                it.copy(isLoading = true)
            }
            val result = TeamRepo.fetchManagerListServer(teamId)
            when (result) {
                is Success -> {
                    val data = result.get()
                    // A successful response with null data changes nothing except the loading
                    // flag.
                    if (data != null) {
                        _uiViewState.update {
                            it.copy(
                                code = 0,
                                list = data.list,
                                content = data.content
                            )
                        }
                    }
                }
                is Failure -> {
                    val instance = result.exception as NetAppException
                    // The previous list is kept on failure, so the grid still shows the last
                    // loaded admins.
                    _uiViewState.update {
                        it.copy(
                            code = instance.code,
                            toastString = instance.message
                        )
                    }
                }

            }
            _uiViewState.update {
                it.copy(isLoading = false)
            }
        }
    }

    fun clearToastString() {
        _uiViewState.update {
            it.copy(toastString = null)
        }
    }
}
