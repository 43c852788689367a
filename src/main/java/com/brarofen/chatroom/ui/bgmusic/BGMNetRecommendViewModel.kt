/*
 * Loads the music category list from BGMNetRecRepository in viewModelScope and publishes it
 * through uiViewState with reqType 0, which marks a fresh result. On failure the list is null and
 * a message goes to error. The screen applies each result and then calls clearUiState to mark it
 * consumed.
 */
package com.brarofen.chatroom.ui.bgmusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.UiError
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BGMNetRecommendViewModel : ViewModel() {

    private val repository = BGMNetRecRepository

    private val _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    private val _uiViewState = MutableStateFlow(UiStateBGMNetSongs())
    val uiViewState: StateFlow<UiStateBGMNetSongs> = _uiViewState.asStateFlow()

    fun getSongTypeList() {
        viewModelScope.launch {
            // Each call starts its own coroutine, so repeated calls can overlap and the last one
            // to finish sets the state.
            when (val result = repository.getSongTypeList()) {
                is Success -> _uiViewState.update { state ->
                    state.copy(reqType = 0, bgmMusicTypeList = result.get())
                }
                is Failure -> {
                    _uiViewState.update { state ->
                        state.copy(reqType = 0, bgmMusicTypeList = null)
                    }
                    _error.value =
                        UiError((result.exception as NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    fun clearUiState() {
        // Uses positional arguments, with -1 first; the screen skips states whose reqType is -1.
        _uiViewState.update { state -> state.copy(-1, null, "", null) }
    }
}
