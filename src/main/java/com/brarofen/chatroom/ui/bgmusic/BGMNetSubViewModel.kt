/*
 * Runs background-music network requests in viewModelScope and folds each result into one
 * immutable state held in a MutableStateFlow, exposed read-only as uiViewState. Failures also
 * publish a UiError on the separate error flow. reqType tells observers which action produced the
 * latest state: 0 or 1 for a song-list load, 10 for song details, and -1 after clearUiState. Both
 * request methods update the state on success and on failure, so observers get a new reqType even
 * when the data is null. Requests can overlap, and the one that finishes last sets reqType.
 */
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * BGMNetSubViewModel
 *
 * 手动管理网络请求状态分派，使用 MutableStateFlow 与 StateFlow 暴露 [UiStateSubBGMNetSongs]
 */
class BGMNetSubViewModel : ViewModel() {

    // uses Singleton scope
    private val repository = BGMNetRecRepository

    /**
     * Holds the last request failure, and nothing in this class sets it back to null.
     */
    private val _error = MutableStateFlow<UiError?>(null)
    val error = _error.asStateFlow()

    //网络请求分发状态
    private val _uiViewState = MutableStateFlow(UiStateSubBGMNetSongs())
    val uiViewState: StateFlow<UiStateSubBGMNetSongs> = _uiViewState.asStateFlow()

    /**
     * 按类型获取歌曲列表，手动处理异常
     * @param id String 为空时 reqType 为 0，否则为 1
     * @param type String 歌单类型
     * @param refresh String 刷新标识
     */
    fun getSongListByType(id: String, type: String, refresh: String) {
        viewModelScope.launch {
            // The result is a Success or Failure wrapper rather than a thrown exception, so the
            // when below covers both outcomes.
            val result = repository.getSongListByType(
                type, id, refresh
            )
            when (result) {//使用 Result 自定义异常回调
                is Success -> {
                    _uiViewState.update {
                        // Example: id "" gives reqType 0 and id "42" gives reqType 1. The whole
                        // list is replaced, not appended.
                        it.copy(reqType = if (id.isNotEmpty()) 1 else 0, bgmMusicList = result.get(), type = type)
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        // On failure the list is set to null rather than kept, while reqType still
                        // shows which kind of load ran.
                        it.copy(reqType = if (id.isNotEmpty()) 1 else 0, bgmMusicList = null, type = type)
                    }
                    val error = result.exception as NetAppException
                    // A fixed fallback text is used when the exception carries no message.
                    _error.value = UiError(
                        message = error.message ?: "数据加载失败!",
                    )
                }
            }
        }
    }

    /**
     * 获取歌曲详细信息，手动处理异常
     * @param type String 歌单类型
     * @param song_code String 获取歌曲详细信息带编码
     * @param token String
     */
    fun getBgmSongInfoYjx(type: String?, song_code: String,token: String) {
        viewModelScope.launch {
            val result = repository.getBgmSongInfoYjx(
                song_code, token
            )
            when (result) {//使用 Result 自定义异常回调
                is Success -> {
                    _uiViewState.update {
                        // bgmMusicList is left as it was, so the loaded list is not lost.
                        it.copy(reqType = 10, type = type, ktvMusicSongInfo = result.get())
                    }
                }
                is Failure -> {
                    _uiViewState.update {
                        // Only the song info is cleared here, and the loaded list is left alone as
                        // in the success branch.
                        it.copy(reqType = 10, type = type, ktvMusicSongInfo = null)
                    }
                    val error = result.exception as NetAppException
                    _error.value = UiError(
                        message = error.message ?: "数据加载失败!",
                    )
                }
            }
        }
    }

    fun clearUiState() {
        _uiViewState.update {
            // Resets every field the requests set, with -1 meaning no result, so a collector that
            // subscribes later does not replay the last response.
            it.copy(reqType = -1, bgmMusicList = null, type = "", ktvMusicSongInfo = null)
        }
    }

}
