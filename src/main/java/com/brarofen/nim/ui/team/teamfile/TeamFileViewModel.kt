/*
 * Drives two separate paged lists of team files, the normal list and a search-result list, each
 * with its own StateFlow and page counter. Every load, delete or check call launches a coroutine
 * in viewModelScope and calls TeamFileRepo. On Success it copies the result and event flags into
 * the matching state. On Failure it shows the exception message as a toast. The flags
 * isRefreshing, isLoadMore, isDelete and isCheck act as one-shot events, so after handling one the
 * UI must call the matching clear method, or the flag stays true in every later copy.
 */
package com.brarofen.nim.ui.team.teamfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.ui.data.TeamFileRepo
import com.brarofen.nim.ui.data.model.TeamFileListResp
import com.brarofen.nim.ui.redpacket.PageAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamFileViewModel : ViewModel() {

    /**
     * Backing state for the normal list. Only this ViewModel writes it, and the UI reads it
     * through uiViewState.
     */
    private val _uiViewState = MutableStateFlow(TeamFileListUiViewState())

    val uiViewState: StateFlow<TeamFileListUiViewState> = _uiViewState.asStateFlow()

    /**
     * Kept apart from _uiViewState so a search never overwrites the normal list. It uses the same
     * state class, and only search writes searchKey and totalSize.
     */
    private val _uiSearchViewState = MutableStateFlow(TeamFileListUiViewState())

    val uiSearchViewState: StateFlow<TeamFileListUiViewState> = _uiSearchViewState.asStateFlow()

    /**
     * Last requested page of the normal list. It starts at 1 and is reset to 1 on every refresh.
     */
    private var curPage = 1

    /**
     * Page counter for search, independent of curPage.
     */
    private var curSearchPage = 1

    /**
     * 一次性事件清除
     */
    fun clearToastString() {
        // update with copy replaces only this field and keeps the rest of the state.
        _uiViewState.update { it.copy(toastString = null) }
    }

    /**
     * 一次性事件清除
     */
    fun clearIsRefreshing() {
        _uiViewState.update { it.copy(isRefreshing = false) }
    }

    /**
     * 一次性事件清除
     */
    fun clearIsLoadMore() {
        _uiViewState.update { it.copy(isLoadMore = false) }
    }

    /**
     * 获取普通文件列表
     */
    fun getTeamFileList(teamId: String, refreshAction: PageAction) {
        // The page is chosen before the request: Refresh gives 1, anything else advances. For
        // example, with curPage at 2, a load-more requests page 3.
        curPage = if (refreshAction == PageAction.Refresh) {
            1
        } else {
            curPage += 1
            curPage
        }
        viewModelScope.launch {
            // The request runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared.
            when (val result = TeamFileRepo.getTeamFileList(teamId, curPage)) {
                is Success -> {
                    val recorderListResp = result.get() as TeamFileListResp
                    if (refreshAction == PageAction.Refresh) {
                        // The empty layout shows when the list is null or empty. isRefreshing is
                        // set true as the "refresh done" event, and fileList holds only this page.
                        _uiViewState.update {
                            it.copy(
                                isShowEmptyLayout = recorderListResp.list?.isEmpty() ?: true,
                                isRefreshing = true,
                                fileList = recorderListResp.list ?: emptyList(),
                                tips = recorderListResp.tips
                            )
                        }
                    } else {
                        // fileList holds only the newly loaded page, not earlier ones. The empty
                        // layout is forced off so an empty later page does not hide rows already
                        // shown.
                        _uiViewState.update {
                            it.copy(
                                isLoadMore = true,
                                isShowEmptyLayout = false,
                                fileList = recorderListResp.list ?: emptyList(),
                            )
                        }
                    }
                }

                is Failure -> {
                    // The message is shown below only when it is non-empty; the state never
                    // carries it.
                    val errorMsg = (result.exception as NetAppException).message
                    if (refreshAction == PageAction.Refresh) {
                        // A refresh failure clears the list and shows the empty layout. curPage is
                        // already 1, so there is nothing to roll back.
                        _uiViewState.update {
                            it.copy(
                                isShowEmptyLayout = true,
                                isRefreshing = true,
                                fileList = emptyList(),
                            )
                        }
                    } else {
                        // Undo the increment so the next load-more retries the same page. For
                        // example, curPage 3 requests 4, the call fails and curPage drops back to
                        // 3, so the next call asks for 4 again.
                        curPage -= 1
                        _uiViewState.update {
                            it.copy(
                                isShowEmptyLayout = false,
                                isLoadMore = true,
                                fileList = emptyList(),
                            )
                        }
                    }
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }

    }

    /**
     * 删除文件
     */
    fun deleteFromFile(position: Int, id: Int) {
        // id identifies the file on the server. position is not sent and is only echoed back so
        // the UI knows which row was removed.
        viewModelScope.launch {
            when (val result = TeamFileRepo.deleteTeamFile(id)) {
                is Success -> {
                    // The cast checks the payload type, and the value is discarded.
                    result.get() as RespNoData
                    // position keeps its value after clearDeleteState, until the next delete or
                    // check overwrites it.
                    _uiViewState.update {
                        it.copy(
                            isDelete = true,
                            position = position
                        )
                    }
                }

                is Failure -> {
                    // On failure the state is left untouched and only a toast appears.
                    val errorMsg = (result.exception as NetAppException).message
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }

    }

    /**
     * StateFlow replays its current value to new collectors, so without this reset the delete
     * event would be handled again.
     */
    fun clearDeleteState() {
        _uiViewState.update {
            it.copy(isDelete = false)
        }
    }

    /**
     * 点击文件
     */
    fun checkFromFile(position: Int, id: Int) {
        viewModelScope.launch {
            // isCheck is set only after the server accepts the call, so the UI reacts to a click
            // only on success.
            when (val result = TeamFileRepo.checkTeamFile(id)) {
                is Success -> {
                    result.get() as RespNoData
                    _uiViewState.update {
                        it.copy(
                            isCheck = true,
                            position = position
                        )
                    }
                }

                is Failure -> {
                    val errorMsg = (result.exception as NetAppException).message
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }

    }

    /**
     * Resets the check event for the same replay reason as clearDeleteState.
     */
    fun clearCheckState() {
        _uiViewState.update {
            it.copy(isCheck = false)
        }
    }

    /**
     * Clear Search Toast String
     */
    fun clearSearchToastString() {
        // The clear methods from here on act only on the search state.
        _uiSearchViewState.update { it.copy(toastString = null) }
    }

    fun clearSearchIsRefreshing() {
        _uiSearchViewState.update { it.copy(isRefreshing = false) }
    }

    fun clearSearchIsLoadMore() {
        _uiSearchViewState.update { it.copy(isLoadMore = false) }
    }

    fun clearSearchDeleteState() {
        _uiSearchViewState.update {
            it.copy(isDelete = false)
        }
    }

    fun clearSearchCheckState() {
        _uiSearchViewState.update {
            it.copy(isCheck = false)
        }
    }

    /**
     * 搜索文件
     */
    fun searchTeamFileList(teamId: String, searchKey: String, refreshAction: PageAction) {
        // Same page rule as getTeamFileList. A changed searchKey must be sent with Refresh to
        // restart at page 1, because a load-more keeps counting from the old search.
        curSearchPage = if (refreshAction == PageAction.Refresh) {
            1
        } else {
            curSearchPage += 1
            curSearchPage
        }
        viewModelScope.launch {
            when (val result =
                TeamFileRepo.searchTeamFileList(teamId, searchKey, curSearchPage)) {
                is Success -> {
                    val recorderListResp = result.get() as TeamFileListResp
                    if (refreshAction == PageAction.Refresh) {
                        // totalSize is set only on refresh, and load-more copies keep the earlier
                        // value.
                        _uiSearchViewState.update {
                            it.copy(
                                isShowEmptyLayout = recorderListResp.list?.isEmpty() ?: true,
                                isRefreshing = true,
                                fileList = recorderListResp.list ?: emptyList(),
                                searchKey = searchKey,
                                totalSize = recorderListResp.total
                            )
                        }
                    } else {
                        // As with the normal list, fileList here is just the new page.
                        _uiSearchViewState.update {
                            it.copy(
                                isLoadMore = true,
                                isShowEmptyLayout = false,
                                fileList = recorderListResp.list ?: emptyList(),
                                searchKey = searchKey
                            )
                        }
                    }
                }

                is Failure -> {
                    val errorMsg = (result.exception as NetAppException).message
                    if (refreshAction == PageAction.Refresh) {
                        // searchKey is stored even on failure, so the state still records what was
                        // searched.
                        _uiSearchViewState.update {
                            it.copy(
                                isShowEmptyLayout = true,
                                isRefreshing = true,
                                fileList = emptyList(),
                                searchKey = searchKey
                            )
                        }
                    } else {
                        // Rollback on a failed load-more, as with curPage.
                        curSearchPage -= 1
                        _uiSearchViewState.update {
                            it.copy(
                                isShowEmptyLayout = false,
                                isLoadMore = true,
                                fileList = emptyList(),
                            )
                        }
                    }
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 删除文件
     */
    fun deleteSearchFromFile(position: Int, id: Int) {
        // Uses the same repo call as deleteFromFile but marks only the search state, so the normal
        // list is not changed by it.
        viewModelScope.launch {
            when (val result = TeamFileRepo.deleteTeamFile(id)) {
                is Success -> {
                    result.get() as RespNoData
                    _uiSearchViewState.update {
                        it.copy(
                            isDelete = true,
                            position = position
                        )
                    }
                }

                is Failure -> {
                    val errorMsg = (result.exception as NetAppException).message
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 点击文件
     */
    fun checkSearchFromFile(position: Int, id: Int) {
        // Search counterpart of checkFromFile. It sets isCheck and position in the search state
        // only.
        viewModelScope.launch {
            when (val result = TeamFileRepo.checkTeamFile(id)) {
                is Success -> {
                    result.get() as RespNoData
                    _uiSearchViewState.update {
                        it.copy(
                            isCheck = true,
                            position = position
                        )
                    }
                }

                is Failure -> {
                    val errorMsg = (result.exception as NetAppException).message
                    if (!errorMsg.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }
            }
        }

    }
}
