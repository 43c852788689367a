/*
 * Loads data for one page of the user's playlists through BGMNetRecRepository. It publishes every
 * result, success or failure, into a single StateFlow, and also writes failure messages to a
 * separate error flow. Both requests run in viewModelScope, so they are cancelled with the view
 * model. clearUiState resets the state once a result has been handled.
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BGMNetMySongListSubViewModel : ViewModel() {
    private val repository = BGMNetRecRepository

    /**
     * Holds the latest failure message; it is written after the matching state update.
     */
    private val _error = MutableStateFlow<UiError?>(null)
    val error = _error.asStateFlow()
    /**
     * reqType tells observers which request produced the state: 1 for song info, 0 for playlist
     * detail, -1 for cleared.
     */
    private val _uiViewState = MutableStateFlow<UiStateBGMNetSubMySongList>(
        UiStateBGMNetSubMySongList()
    )
    val uiViewState = _uiViewState.asStateFlow()

    /**
     * Success stores the song info and failure stores null, both with reqType 1, so observers get
     * a state for every call.
     */
    fun getBgmSongInfoYjx(type: String?, song_code: String, token: String) {
        viewModelScope.launch {
            when (val ready = repository.getBgmSongInfoYjx(song_code, token)) {
                is Success -> {
                    _uiViewState.update {
                        // type carries the caller's type so observers can match the result to their
                        // request.
                        it.copy(reqType = 1, ktvMusicSongInfo = ready.get(), type = type)
                    }
                }

                is Failure -> {
                    _uiViewState.update {
                        it.copy(reqType = 1, ktvMusicSongInfo = null, type = type)
                    }
                    val exception = ready.exception as NetAppException
                    // Uses a fixed message when the exception carries none.
                    _error.value = UiError(exception.message ?: "数据加载失败!")
                }
            }

        }
    }

    /**
     * playlistId is copied into type, which lets an observer ignore results meant for another
     * playlist page.
     */
    fun getPlaylistDetail(playlistId: String) {
        viewModelScope.launch {
            when (val ready = repository.getPlaylistDetail(playlistId)) {
                is Success -> {
                    _uiViewState.update {
                        it.copy(reqType = 0, bgmMusicMySongList = ready.get(), type = playlistId)
                    }
                }

                is Failure -> {
                    _uiViewState.update {
                        // On failure the list is set to null rather than left holding the previous
                        // playlist's data.
                        it.copy(reqType = 0, bgmMusicMySongList = null, type = playlistId)
                    }
                    val exception = ready.exception as NetAppException
                    _error.value = UiError(exception.message ?: "数据加载失败!")
                }
            }
        }
    }

    fun clearUiState() {
        // copy keeps every other field of the state unchanged.
        _uiViewState.update {
            // The empty type and null data mark the state as consumed until the next request.
            it.copy(reqType = -1, bgmMusicMySongList = null, type = "", ktvMusicSongInfo = null)
        }
    }
}
