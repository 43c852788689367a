/*
 * Loads a team's details and members through TeamRepo and publishes them as a
 * TeamMessageUiViewState StateFlow. The request runs in viewModelScope and is cancelled when the
 * ViewModel is cleared. On success the response is copied into the state, with the announcement
 * items condensed into a short preview. On failure only a toast is shown.
 */
package com.brarofen.nim.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.TeamRepo
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamMessageViewModel : ViewModel() {

    private val _uiViewState =
        MutableStateFlow<TeamMessageUiViewState>(TeamMessageUiViewState())
    val uiViewState: StateFlow<TeamMessageUiViewState> = _uiViewState.asStateFlow()

    fun fetchTeamInfoAndMembers(teamId: String) {
        viewModelScope.launch {
            val teamInfoResult = TeamRepo.fetchTeamInfoResp(teamId)
            when (teamInfoResult) {
                is Success -> {
                    val teamInfoResp = teamInfoResult.get()
                    _uiViewState.update {
                        // is_manager and is_owner count only when exactly 1; any other value gives
                        // false.
                        it.copy(
                            type = teamInfoResp.type,
                            announcement = generateAnnounceShowStr(teamInfoResp.announcement),
                            mute = teamInfoResp.mute,
                            level = teamInfoResp.level,
                            isTeamManager = teamInfoResp.is_manager == 1,
                            isOwner = teamInfoResp.is_owner == 1,
                            isShowImHelper = teamInfoResp.showHelper
                        )
                    }

                    // Members are set in a second update, so a null list keeps the previous
                    // members, and collectors can briefly see new team info with old members.
                    val list = teamInfoResp.list
                    if (list != null) {
                        _uiViewState.update {
                            it.copy(
                                members = list,
                            )
                        }
                    }
                }
                is Failure -> {
                    // Only a non-empty NetAppException message is toasted; other failures leave
                    // state and UI unchanged.
                    val errorMsg = (teamInfoResult.exception as? NetAppException)?.message
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 生成群公告短描述
     */
    private fun generateAnnounceShowStr(annouceItemList: ArrayList<UploadAnnounceItem>?): String? {
        // Null or empty input yields null rather than an empty string.
        if (annouceItemList.isNullOrEmpty()) return null
        val sb = StringBuilder()
        annouceItemList.forEach {
            when (it.type) {
                0 -> {
                    // Blank text items are skipped; this returns from the lambda only, acting as
                    // continue.
                    if (it.content.isEmpty()) return@forEach
                    sb.append(it.content)
                }
                1 -> {
                    sb.append("[图片]")
                }
                2 -> {
                    sb.append("[视频]")
                }
            }
        }
        // Example: text "Hi", an image and a video give "Hi" followed by the image and video
        // placeholders; other types add nothing, so the result can be empty.
        return sb.toString()
    }

}
