/*
 * Sends a team red packet through TeamRepo and exposes progress and outcome as a
 * TeamSendRedUiViewState flow. Code 0 with a trade number marks success, and a failure stores the
 * exception's code and message. clearToastString and clearCode reset those fields so a later
 * collection does not act on the same result again.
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

class TeamSendRedViewModel : ViewModel() {

    private val _uiViewState =
        MutableStateFlow<TeamSendRedUiViewState>(TeamSendRedUiViewState())
    val uiViewState: StateFlow<TeamSendRedUiViewState> = _uiViewState.asStateFlow()

    fun fetchTeamSendRedServer(
        teamId: String, num: Int, money: Int,
        desc: String, background_id: Int
    ) {
        viewModelScope.launch {
            // isLoading is set before the request, so the UI can show progress while the call
            // suspends.
            _uiViewState.update {
                it.copy(isLoading = true)
            }
            val result = TeamRepo.fetchTeamSendRedServer(teamId, num, money, desc, background_id)
            when (result) {
                is Success -> {
                    // A null body leaves code and tradeNo unchanged, so only isLoading changes.
                    result.get()?.let { resp ->
                        _uiViewState.update {
                            it.copy(
                                code = 0,
                                tradeNo = resp.trade_no
                            )
                        }
                    }
                }
                is Failure -> {
                    with(result.exception as NetAppException) {
                        _uiViewState.update {
                            it.copy(code = this.code, toastString = this.message)
                        }
                    }
                }
            }
            // Runs after either branch, so isLoading returns to false on failure too.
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

    fun clearCode() {
        _uiViewState.update {
            it.copy(code = null)
        }
    }

}
