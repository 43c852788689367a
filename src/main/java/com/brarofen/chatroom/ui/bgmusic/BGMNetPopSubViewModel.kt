/*
 * Loads background-music song lists and single song details through the shared repository and
 * publishes the outcome as UI state. Each public loader starts a coroutine in viewModelScope,
 * awaits the repository result, then rewrites one shared UiStateSubBGMNetPop with copy. The
 * reqType value records which kind of request produced the current state. A failure clears the
 * relevant data field and also emits a UiError. Calls are not cancelled or ordered, so when loads
 * overlap, the one that finishes last determines the state.
 */
package com.brarofen.chatroom.ui.bgmusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.UiError
import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BGMNetPopSubViewModel : ViewModel() {
    /**
     * BGMNetRecRepository is used without a constructor call, so every instance of this ViewModel
     * shares the same repository object.
     */
    private val repository = BGMNetRecRepository

    /**
     * Starts as null and is set only by failed loads. No code here resets it, and clearUiState
     * leaves it untouched too.
     */
    private val _error = MutableStateFlow<UiError?>(null)
    val error = _error.asStateFlow()

    /**
     * Every loader writes into this one state. Because update applies copy, fields a loader does
     * not name keep the values left by earlier loads.
     */
    private val _uiViewState = MutableStateFlow(UiStateSubBGMNetPop())
    val uiViewState = _uiViewState.asStateFlow()

    /**
     * The repository receives type before id, the reverse of this method's parameter order.
     * Example: id "" with type "2" yields reqType 0 and type "2".
     */
    fun getSongListByType(id: String, type: String, refresh: String) {
        viewModelScope.launch {
            when (val result = repository.getSongListByType(type, id, refresh)) {
                is Success -> {
                    val bgmPrivateSongs: List<BgmNetSongsResp> = result.get()
                    _uiViewState.update {
                        // reqType is 0 for an empty id and 1 otherwise. The state's type field
                        // receives type, not id.
                        it.copy(reqType = if (id.isEmpty()) 0 else 1, bgmMusicList = bgmPrivateSongs, type = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        // On failure bgmMusicList becomes null, which is distinct from an empty list
                        // returned on success.
                        it.copy(reqType = if (id.isEmpty()) 0 else 1, bgmMusicList = null, type = type)
                    }
                    // The exception message is shown when present; if it is null, the fixed
                    // fallback text is used instead.
                    _error.value = UiError((result.exception as NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * Only song_code and token are sent to the repository. type is just copied into the state, and
     * it may be null there.
     */
    fun getBgmSongInfoYjx(
        type: String?,
        song_code: String,
        token: String
    ) {
        viewModelScope.launch {
            when (val result = repository.getBgmSongInfoYjx(song_code, token)) {
                is Success -> {
                    val bgmPrivateSong: KtvMusicSongInfo = result.get()
                    // bgmMusicList is not cleared here, so a list from an earlier load stays in
                    // the state next to the song info. Consumers must check reqType to know which
                    // field is current.
                    _uiViewState.update {
                        // reqType 10 marks a single-song result, held in ktvMusicSongInfo rather than bgmMusicList.
                        it.copy(reqType = 10, ktvMusicSongInfo = bgmPrivateSong, type = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(reqType = 10, ktvMusicSongInfo = null, type = type)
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
                    val bgmPrivateSong: List<BgmNetSongsResp> = result.get()
                    _uiViewState.update {
                        // Here type holds the playlist id, while the other list loaders store type.
                        it.copy(reqType = 0, bgmMusicList = bgmPrivateSong, type = playlistId)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(reqType = 0, bgmMusicList = null, type = playlistId)
                    }
                    _error.value = UiError((result.exception as com.brarofen.commonnet.NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * Only cid and tabId reach the repository. type is only recorded in the state, which is how
     * callers tell the results of different tabs apart.
     */
    fun getRecommendAndCustomTagSongs(cid:String, type:String, tabId:String){
        viewModelScope.launch {
            when (val result = repository.getRecommendAndCustomTabSongs(cid, tabId)) {
                is Success -> {
                    val bgmPrivateSong: List<BgmNetSongsResp> = result.get()
                    _uiViewState.update {
                        it.copy(reqType = 0, bgmMusicList = bgmPrivateSong, type = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        it.copy(reqType = 0, bgmMusicList = null, type = type)
                    }
                    _error.value = UiError((result.exception as com.brarofen.commonnet.NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * Clears the data fields and the request markers in a single update.
     */
    fun clearUiState() {
        // -1 and an empty type match none of the values the loaders set (0, 1, 10).
        _uiViewState.update { it.copy(reqType = -1, ktvMusicSongInfo = null, type = "", bgmMusicList = null) }
    }
}
