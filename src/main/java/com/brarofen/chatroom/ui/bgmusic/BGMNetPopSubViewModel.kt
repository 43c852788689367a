package com.brarofen.chatroom.ui.bgmusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.UiError
import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All loaders write into one shared UiStateSubBGMNetPop, so when requests overlap, the last one to
 * finish decides the state.
 */
class BGMNetPopSubViewModel : ViewModel() {
    private val repository = BGMNetRecRepository

    private val _error = MutableStateFlow<UiError?>(null)
    val error = _error.asStateFlow()

    private val _uiViewState = MutableStateFlow(UiStateSubBGMNetPop())
    val uiViewState = _uiViewState.asStateFlow()

    fun getSongListByType(id: String, type: String, refresh: String) {
        viewModelScope.launch {
            // The repository takes type before id, the reverse of this method's parameter order.
            when (val result = repository.getSongListByType(type, id, refresh)) {
                is Success -> {
                    val bgmPrivateSongs: List<KtvMusicSongInfo> = result.get()
                    _uiViewState.update {
                        // position is 0 for an empty id and 1 otherwise. The state's id field
                        // receives type, not id.
                        it.copy(position = if (id.isEmpty()) 0 else 1, songs = bgmPrivateSongs, id = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        // On failure songs becomes null, which is distinct from an empty list
                        // returned on success.
                        it.copy(position = if (id.isEmpty()) 0 else 1, songs = null, id = type)
                    }
                    // The fallback text is used only when the exception message is null.
                    _error.value = UiError((result.exception as NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    fun getBgmSongInfoYjx(
        type: String?,
        song_code: String,
        token: String
    ) {
        viewModelScope.launch {
            when (val result = repository.getBgmSongInfoYjx(song_code, token)) {
                is Success -> {
                    val bgmPrivateSong: KtvMusicSongInfo = result.get()
                    _uiViewState.update {
                        // position 10 marks a single-song result, held in song rather than songs.
                        it.copy(position = 10, song = bgmPrivateSong, id = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(position = 10, song = null, id = type)
                    }
                    _error.value =
                        UiError((result.exception as com.brarofen.commonnet.NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }



    fun getPlaylistDetail(playlistId: String){
        viewModelScope.launch {
            when (val result = repository.getPlaylistDetail(playlistId)) {
                is Success -> {
                    val bgmPrivateSong: List<KtvMusicSongInfo> = result.get()
                    _uiViewState.update {
                        // Here id holds the playlist id, while the other list loaders store type.
                        it.copy(position = 0, songs = bgmPrivateSong, id = playlistId)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(position = 0, songs = null, id = playlistId)
                    }
                    _error.value = UiError((result.exception as com.brarofen.commonnet.NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    fun getRecommendAndCustomTagSongs(cid:String, type:String, tabId:String){
        viewModelScope.launch {
            // type is not sent to the repository. It only tags the state.
            when (val result = repository.getRecommendAndCustomTabSongs(cid, tabId)) {
                is Success -> {
                    val bgmPrivateSong: List<KtvMusicSongInfo> = result.get()
                    _uiViewState.update {
                        it.copy(position = 0, songs = bgmPrivateSong, id = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(position = 0, songs = null, id = type)
                    }
                    _error.value = UiError((result.exception as com.brarofen.commonnet.NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    fun clearUiState() {
        // -1 and an empty id match none of the values the loaders set (0, 1, 10).
        _uiViewState.update { it.copy(position = -1, song = null, id = "", songs = null) }
    }
}
