/*
 * Backs a follow-management screen with three paged lists (followed rooms, followed users and
 * fans) and follow and unfollow actions for rooms and users. loadFollowManagerData adjusts one of
 * three page counters and then launches a coroutine that fetches that page on the IO dispatcher.
 * The result becomes a success or error state in that list's flow, and the counter is set to the
 * page the server reports. Follow and unfollow calls first raise a loading flag in a per-type UI
 * state, then lower it and record the item position on success. Every message, success or failure,
 * goes out through the single error flow.
 */
package com.brarofen.usercenter.mine.follow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.UiError
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.userhome.SmartRefreshAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Its state lives only in this instance and is mutated from coroutines launched in viewModelScope,
 * so it is dropped when the ViewModel is cleared.
 */
class FollowManagerViewModel: ViewModel() {

    /**
     * One message channel for the whole screen: load failures, follow failures and success notices
     * like "关注成功~" all land here. A new message simply overwrites the previous one.
     */
    private var _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    /**
     * Action state for room follow buttons: isLoading is true while a request runs, and
     * itemPosition names the row whose follow state just changed so the view can update it.
     */
    private var _followRoomUiState = MutableStateFlow(UiStateFollowRoom())
    val followRoomUiState: StateFlow<UiStateFollowRoom> = _followRoomUiState.asStateFlow()

    private var _followUserUiState = MutableStateFlow(UiStateFollowUser())
    val followUserUiState: StateFlow<UiStateFollowUser> = _followUserUiState.asStateFlow()

    /**
     * Starts as null so that filterNotNull keeps collectors from seeing anything until the first
     * room page request has finished.
     */
    private var _followRoomEntities = MutableStateFlow<FollowManagerRoomUIState?>(null)
    val followRoomEntities: Flow<FollowManagerRoomUIState> = _followRoomEntities.asStateFlow().filterNotNull()

    private var _followUserEntities = MutableStateFlow<FollowManagerUserUIState?>(null)
    val followUserEntities: Flow<FollowManagerUserUIState> = _followUserEntities.asStateFlow().filterNotNull()

    /**
     * Fans reuse the user-list state type, so the view can render fans and followed users the same
     * way while keeping their emissions separate.
     */
    private var _fansUserEntities = MutableStateFlow<FollowManagerUserUIState?>(null)
    val fansUserEntities: Flow<FollowManagerUserUIState> = _fansUserEntities.asStateFlow().filterNotNull()

    // ---- 分页 ----
    private var isFollowRoomHasData = false
    /**
     * Each counter is advanced before a load-more request, then replaced by the page number the
     * server returns, or rolled back by one if the request fails.
     */
    private var followRoomCurPage = 1

    private var followUserCurPage = 1

    private var fansUserCurPage = 1


    /**
     * Refresh resets all three page counters to 1 before the request. Any other action advances
     * only the counter of the requested list before the request.
     */
    fun loadFollowManagerData(followType: FollowManagerType, action: SmartRefreshAction) {
        // Example: a followed-user list at page 2 asked to load more sends page 3. A refresh on
        // any list sends page 1 and also rewinds the other two lists.
        when(action) {
            SmartRefreshAction.RefreshAction -> {
                followRoomCurPage = 1
                followUserCurPage = 1
                fansUserCurPage = 1
            }
            else -> {
                if (followType == FollowManagerType.RoomFollow) {
                    followRoomCurPage++
                } else if (followType == FollowManagerType.UserFollow) {
                    followUserCurPage++
                } else if (followType == FollowManagerType.UserFans) {
                    fansUserCurPage++
                }
            }
        }

        // A followType that matches none of the three branches changes no counter here and starts
        // no request.
        if (followType == FollowManagerType.RoomFollow) {
            loadFollowRoomData(page = followRoomCurPage)
        } else if (followType == FollowManagerType.UserFollow) {
            loadFollowUserData(page = followUserCurPage)
        } else if (followType == FollowManagerType.UserFans) {
            loadFansUserData(page = fansUserCurPage)
        }
    }

    /**
     * **加载数据**
     */
    private fun loadFollowRoomData(page: Int) {
        // The fetch suspends on the IO dispatcher, and the state updates after it run back in
        // viewModelScope's context.
        viewModelScope.launch {
            val result = loadFollowRoomDataServer(page)
            when (result) {
                is Success<Page<MineRoomFollowEntity>> -> {
                    val dataResult = result.get()
                    val curPage = dataResult.page
                    val totalPage = dataResult.totalPage
                    val data = dataResult.data
                    // The server's page number overrides the local counter, so the next load-more
                    // builds on what was actually returned.
                    followRoomCurPage = curPage
                    // Page 1 is treated as a refresh. An empty first page is reported as
                    // RefreshDataEmptyState so the view can show an empty screen instead of an
                    // empty list.
                    if (curPage == 1) {
                        if (data.isEmpty()) {
                            _followRoomEntities.value = FollowManagerRoomUIState.LoadSuccess(FollowManagerRoomUIState.RefreshDataEmptyState, data)
                            isFollowRoomHasData = false
                        } else {
                            isFollowRoomHasData = true
                            _followRoomEntities.value = FollowManagerRoomUIState.LoadSuccess(FollowManagerRoomUIState.RefreshState, data)
                        }
                    } else {
                        // Example: page 3 of totalPage 3, or any page beyond the total, gives
                        // LoadNoMoreDataState. Page 2 of 3 gives LoadMoreState so paging can
                        // continue.
                        if (curPage >= totalPage) {
                            _followRoomEntities.value = FollowManagerRoomUIState.LoadSuccess(FollowManagerRoomUIState.LoadNoMoreDataState, data)
                        } else {
                            _followRoomEntities.value = FollowManagerRoomUIState.LoadSuccess(FollowManagerRoomUIState.LoadMoreState, data)
                        }
                    }
                }
                is Failure -> {
                    // This reads the counter, not the page argument. After a load-more from page 1
                    // the counter is already 2, so the error is reported as a load-more failure.
                    if(followRoomCurPage == 1) {
                        _followRoomEntities.value = FollowManagerRoomUIState.LoadError(FollowManagerRoomUIState.RefreshState)
                    } else {
                        _followRoomEntities.value = FollowManagerRoomUIState.LoadError(FollowManagerRoomUIState.LoadMoreState)
                    }
                    // Undoes the pre-request increment. For example, a failed request for page 4
                    // sets the counter back to 3, so the next load-more asks for page 4 again. A
                    // failed page 1 leaves the counter at 1.
                    if (page > 1) followRoomCurPage = page - 1
                    val respError = result.exception as NetAppException
                    // Uses the exception's message when it has one, and the generic "数据加载失败!" text
                    // otherwise.
                    _error.value = UiError(respError.message ?: "数据加载失败!")
                }
            }
        }
    }

    private fun loadFollowUserData(page: Int) {
        viewModelScope.launch {
            val result = loadFollowUserDataServer(page)
            when (result) {
                is Success<Page<MineUserFollowEntity>> -> {
                    val dataResult = result.get()
                    val curPage = dataResult.page
                    val totalPage = dataResult.totalPage
                    val data = dataResult.data
                    // Same flow as the room loader: the server page becomes the counter, page 1
                    // means refresh, and curPage >= totalPage means no more data.
                    followUserCurPage = curPage
                    if (curPage == 1) {
                        if (data.isEmpty()) {
                            _followUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.RefreshDataEmptyState, data)
                            isFollowRoomHasData = false
                        } else {
                            isFollowRoomHasData = true
                            _followUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.RefreshState, data)
                        }
                    } else {
                        if (curPage >= totalPage) {
                            _followUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.LoadNoMoreDataState, data)
                        } else {
                            _followUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.LoadMoreState, data)
                        }
                    }
                }
                is Failure -> {
                    // As with rooms, this checks the already-advanced counter rather than the
                    // requested page.
                    if(followUserCurPage == 1) {
                        _followUserEntities.value = FollowManagerUserUIState.LoadError(FollowManagerUserUIState.RefreshState)
                    } else {
                        _followUserEntities.value = FollowManagerUserUIState.LoadError(FollowManagerUserUIState.LoadMoreState)
                    }
                    // A failed load-more restores the followed-user counter to the page before the
                    // one requested.
                    if (page > 1) followUserCurPage = page - 1
                    val respError = result.exception as NetAppException
                    _error.value = UiError(respError.message ?: "数据加载失败!")
                }
            }
        }
    }

    private fun loadFansUserData(page: Int) {
        viewModelScope.launch {
            val result = loadFansUserDataServer(page)
            when (result) {
                is Success<Page<MineUserFollowEntity>> -> {
                    val dataResult = result.get()
                    val curPage = dataResult.page
                    val totalPage = dataResult.totalPage
                    val data = dataResult.data
                    // The fans loader follows the same page and state rules but changes no
                    // has-data flag.
                    fansUserCurPage = curPage
                    if (curPage == 1) {
                        if (data.isEmpty()) {
                            _fansUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.RefreshDataEmptyState, data)
                        } else {
                            _fansUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.RefreshState, data)
                        }
                    } else {
                        if (curPage >= totalPage) {
                            _fansUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.LoadNoMoreDataState, data)
                        } else {
                            _fansUserEntities.value = FollowManagerUserUIState.LoadSuccess(FollowManagerUserUIState.LoadMoreState, data)
                        }
                    }
                }
                is Failure -> {
                    if(fansUserCurPage == 1) {
                        _fansUserEntities.value = FollowManagerUserUIState.LoadError(FollowManagerUserUIState.RefreshState)
                    } else {
                        _fansUserEntities.value = FollowManagerUserUIState.LoadError(FollowManagerUserUIState.LoadMoreState)
                    }
                    // Returns the fans counter to the previous page so the same page is requested
                    // on the next load-more.
                    if (page > 1) fansUserCurPage = page - 1
                    val respError = result.exception as NetAppException
                    _error.value = UiError(respError.message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * 房间关注相关操作
     */
    fun followRoom(item: MineRoomFollowEntity, itemPosition: Int) {
        // The snapshot taken before isLoading is set is the base for every later update from this
        // call. Its itemPosition and isLoading are both replaced, so only those two fields ever
        // change.
        val uiState = _followRoomUiState.value
        _followRoomUiState.value = uiState.copy(isLoading = true)
        viewModelScope.launch {
            val result = followRoomServer(item.cid)
            when(result) {
                is Success -> {
                    // The entity is changed in place only after the server confirms, so a failed
                    // request leaves the row's follow state as it was.
                    item.followRoomAction()
                    // Positional copy: sets itemPosition to the tapped row and isLoading to false,
                    // which tells the view which row to redraw.
                    _followRoomUiState.value = uiState.copy(itemPosition, false)
                    _error.value = UiError("关注成功~")
                }
                is Failure -> {
                    // On failure the earlier itemPosition is kept and only the loading flag is
                    // cleared, so no row is marked as changed.
                    _followRoomUiState.value = uiState.copy(isLoading = false)
                    _error.value = UiError("关注失败~")
                }
            }
        }
    }

    fun cancelFollowRoom(item: MineRoomFollowEntity, itemPosition: Int) {
        // Mirror of followRoom: the loading flag is raised first, and the item is changed only
        // after the server confirms the unfollow.
        val uiState = _followRoomUiState.value
        _followRoomUiState.value = uiState.copy(isLoading = true)
        viewModelScope.launch {
            val result = cancelFollowRoomServer(item.cid)
            when(result) {
                is Success -> {
                    item.cancelFollowRoomAction()
                    _followRoomUiState.value = uiState.copy(itemPosition, false)
                    _error.value = UiError("取消关注成功~")
                }
                is Failure -> {
                    _followRoomUiState.value = uiState.copy(isLoading = false)
                    _error.value = UiError("取消关注失败~")
                }
            }
        }
    }

    /**
     * 用户关注相关操作
     */
    fun followUser(item: MineUserFollowEntity, itemPosition: Int) {
        // Uses the same loading, position and message pattern as followRoom, but with the user UI
        // state and the user's uid.
        val uiState = _followUserUiState.value
        _followUserUiState.value = uiState.copy(isLoading = true)
        viewModelScope.launch {
            val result = followUserServer(item.uid)
            when(result) {
                is Success -> {
                    item.followRoomAction()
                    _followUserUiState.value = uiState.copy(itemPosition, false)
                    _error.value = UiError("关注成功~")
                }
                is Failure -> {
                    val respError =  result.exception as NetAppException
                    // An error code of 4 yields an empty message rather than the server's text.
                    // Other failures show the server message, or "关注失败" when it is null.
                    val errorMessage = if(4 == respError.code) "" else respError.message ?: "关注失败"
                    _followUserUiState.value = uiState.copy(isLoading = false)
                    _error.value = UiError(errorMessage)
                }
            }
        }
    }

    fun cancelFollowUser(item: MineUserFollowEntity, itemPosition: Int) {
        // Unfollow for users. Failure shows a fixed message instead of the server's.
        val uiState = _followUserUiState.value
        _followUserUiState.value = uiState.copy(isLoading = true)
        viewModelScope.launch {
            val result = cancelFollowUserServer(item.uid)
            when(result) {
                is Success -> {
                    // Changes the entity only on a successful response. Row position and loading
                    // flag are then published together in one copy.
                    item.cancelFollowRoomAction()
                    _followUserUiState.value = uiState.copy(itemPosition, false)
                    _error.value = UiError("取消关注成功~")
                }
                is Failure -> {
                    _followUserUiState.value = uiState.copy(isLoading = false)
                    _error.value = UiError("取消关注失败~")
                }
            }
        }
    }

    // ----------------------------- Repository -----------------------------

    /**
     * 【加载一页房间关注数据】数据加载
     */
    private suspend fun loadFollowRoomDataServer(page: Int): Result<Page<MineRoomFollowEntity>> =
        withContext(Dispatchers.IO) {
            // Repository wrappers move each blocking request onto the IO dispatcher, so callers
            // can invoke them from the main thread's coroutine scope.
            loadFollowRoomPage(page)
        }

    /**
     * 【加载一页用户关注数据】数据加载
     */
    private suspend fun loadFollowUserDataServer(page: Int): Result<Page<MineUserFollowEntity>> =
        withContext(Dispatchers.IO) {
            loadFollowUserPage(page)
        }

    /**
     * 【加载一页用户粉丝数据】数据加载
     */
    private suspend fun loadFansUserDataServer(page: Int): Result<Page<MineUserFollowEntity>> =
        withContext(Dispatchers.IO) {
            loadFansUserPage(page)
        }

    /**
     * 关注房间
     */
    private suspend fun followRoomServer(cid: Int): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            // Passes the room cid through and returns the request's Result unchanged. Success or
            // failure handling is done by the caller.
            followRoomRequest(cid)
        }
    /**
     * 取消关注房间
     */
    private suspend fun cancelFollowRoomServer(cid: Int): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            cancelFollowRoomRequest(cid)
        }

    /**
     * 关注用户
     */
    private suspend fun followUserServer(cid: Int): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            // The parameter is called cid, but followUser passes the user's uid here.
            followUserRequest(cid)
        }

    /**
     * 取消关注用户
     */
    private suspend fun cancelFollowUserServer(cid: Int): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            // Like the other wrappers, this adds no retry or mapping. The Result is returned
            // exactly as the request produced it.
            cancelFollowUserRequest(cid)
        }

    /**
     * An itemPosition of -1 is the default before any follow action has succeeded, meaning no row
     * has changed yet.
     */
    data class UiStateFollowRoom(
        val itemPosition: Int = -1,
        val isLoading: Boolean = false
    )

    /**
     * Kept separate from the room state, so a room action and a user action do not overwrite each
     * other's loading flag or position.
     */
    data class UiStateFollowUser(
        val itemPosition: Int = -1,
        val isLoading: Boolean = false
    )
}
