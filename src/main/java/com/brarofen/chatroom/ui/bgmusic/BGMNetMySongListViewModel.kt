/*
 * Loads the user's background-music playlist from the repository in the ViewModel's coroutine
 * scope and publishes it through a state flow, while load failures go to a separate error flow.
 * Screens observe both flows, and clearUiState resets the list state.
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

class BGMNetMySongListViewModel : ViewModel() {
    private val repository = BGMNetRecRepository

    private var _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    private var _uiViewState = MutableStateFlow(UiStateBGMNetMySongList())
    val uiViewState: StateFlow<UiStateBGMNetMySongList> = _uiViewState.asStateFlow()

    fun getPlaylist() {
        viewModelScope.launch {
            // A Success stores the fetched playlist in the tab state, and a Failure clears that
            // tab so earlier data is not kept.
            when (val result = repository.getPlaylist()) {
                is Success -> {
                    _uiViewState.update { it.copy(bgmMusicMySongListTab = result.get()) }
                }
                is Failure -> {
                    _uiViewState.update { it.copy(bgmMusicMySongListTab = null) }
                    // The Failure is expected to carry a NetAppException, and the cast throws for
                    // any other exception type.
                    val e = result.exception as NetAppException
                    // The Chinese fallback text is used only when the exception has no message.
                    _error.value = UiError(e.message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * The positional copy arguments set the first four constructor properties of the state, in
     * declaration order.
     */
    fun clearUiState() = _uiViewState.update { it.copy(-1, null, "", null) }

}
