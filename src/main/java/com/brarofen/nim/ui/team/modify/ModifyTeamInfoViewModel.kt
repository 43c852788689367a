/*
 * Validates edits to a team's name and to the user's nickname in that team, sends them through
 * TeamRepo, and publishes progress, results and messages through one state flow. Each modify call
 * checks the length, sets isLoading, then launches a coroutine in viewModelScope. On success the
 * submitted text is stored, on failure a toast message is stored, and isLoading is cleared
 * afterwards. The clear methods reset each one-shot field to null.
 */
package com.brarofen.nim.ui.team.modify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.TeamRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModifyTeamInfoViewModel: ViewModel() {

    private val _uiViewState = MutableStateFlow(ModifyTeamUiViewState())

    val uiViewState =_uiViewState.asStateFlow()

    fun modifyTeamName(teamId:String,content:String){
        // Length counts UTF-16 chars, so "ab" passes; a 9-char string only sets a toast and makes
        // no server call.
        if (content.length in 2..8){
            _uiViewState.update {it.copy(isLoading = true)}
            viewModelScope.launch {
                when (val result = TeamRepo.updateTeamNameByServer(teamId,content)){
                    is Success -> { _uiViewState.update { it.copy(teamName = content) }}
                    is Failure -> {
                        val e = result.exception as NetAppException
                        // The exception's message becomes the toast, or the fixed fallback when
                        // that message is null.
                        _uiViewState.update { it.copy(toastString = e.message ?:"群组名称修改失败") }
                    }
                }
                // Runs after either branch, so loading stops on success and failure alike.
                _uiViewState.update { it.copy(isLoading = false) }
            }
        }else{
            _uiViewState.update { it.copy(toastString = "群聊名称字数限制2-8个字~") }
        }
    }

    fun modifyTeamInMyName(teamId:String,content: String){
        // Same 2..8 rule and flow as modifyTeamName, but the result lands in teamInMyName.
        if (content.length in 2..8){
            _uiViewState.update {it.copy(isLoading = true)}
            viewModelScope.launch {
                when(val result = TeamRepo.updateInTeamMyNickNameByServer(teamId ,content)){
                    is Success -> _uiViewState.update { it.copy(teamInMyName = content) }
                    is Failure -> {
                        val e = result.exception as NetAppException
                        _uiViewState.update { it.copy(toastString = e.message ?:"群内昵称修改失败") }
                    }
                }
                _uiViewState.update { it.copy(isLoading = false) }
            }
        }else{
            _uiViewState.update { it.copy(toastString = "昵称字数2-8个字~") }
        }
    }

    /**
     * Without this, a repeat of the same message would equal the current value and StateFlow would
     * not emit it again.
     */
    fun clearToast(){
        _uiViewState.update { it.copy(toastString = null) }
    }

    fun clearModifyTeamInMyName(){
        _uiViewState.update { it.copy(teamInMyName = null) }
    }

    fun clearModifyTeamName(){
        _uiViewState.update { it.copy(teamName = null) }
    }

}
