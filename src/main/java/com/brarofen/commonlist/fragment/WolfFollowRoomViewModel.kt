/*
 * Loads a paged room list and its filter conditions from the network, and exposes the results as a
 * read-only UI state flow plus a queue of one-shot events. getFollowRoomList keeps at most one
 * list request running by cancelling the previous one. getRoomListData fetches on the IO
 * dispatcher, builds the rows and emits LoadData. getFollowRoomConditional fetches the conditions,
 * emits LoadFilterTagData and may emit SetSimpleFilter, while generateFilter turns conditions the
 * caller already holds into ShowFilterPop. Both requests use the same inline attempt-and-unwrap
 * block, which maps every outcome to Success or Failure before any event is sent.
 */
package com.brarofen.commonlist.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.commonlist.CommonListServiceKt
import com.brarofen.commonlist.entity.Condition
import com.brarofen.commonlist.entity.RoomListData
import com.brarofen.commonlist.entity.TabFilterData
import com.brarofen.commonlist.entity.ViewSimpleFilterTag
import com.brarofen.commonlist.entity.WolfRoomItemBean
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/**
 * 狼人杀关注页ViewModel
 */
class WolfFollowRoomViewModel : ViewModel() {

    /*关注页面UI状态*/
    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view of _uiState. It changes only in getRoomListData, through update, which
     * applies the change atomically even though it runs on the IO dispatcher.
     */
    val uiState = _uiState.asStateFlow()

    /**UI状态*/
    data class UiState constructor(
        val noDataViewMarginTop: Int = 0,
        val isViableNoDataView: Boolean = false,
        val noDataText: String = "您还没有关注的房间~"
    )

    /**
     * Every one-shot message the screen receives through uiEvent. Each one is queued by sendEvent.
     */
    sealed class Event {
        // Carries the mate and game-type condition lists, plus the caller's isPlayersSelected flag
        // unchanged. Player conditions are not part of it.
        data class ShowFilterPop(
            val meteFilterList: List<Condition>,
            val gameWayFilterList: List<Condition>,
            val isPlayersSelected: Boolean = false
        ) : Event()

        // With its defaults, this is an empty Refresh. On a request failure it is sent with an
        // empty list and LoadMoreError.
        data class LoadData(
            val list: List<WolfRoomItemBean.DataBean> = emptyList(),
            val loadDataAction: LoadDataAction = LoadDataAction.Refresh
        ) : Event()

        // tabFilterData is null when the condition request failed.
        data class LoadFilterTagData(
            val tabFilterData: TabFilterData? = null
        ) : Event()

        // Sent only when the merged quick-filter list has exactly six tags.
        data class SetSimpleFilter(val filterList: List<ViewSimpleFilterTag>) : Event()
    }

    /**
     * An unlimited buffer means send never suspends, and events the collector has not taken yet
     * are kept in order. receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<Event>(Channel.UNLIMITED)

    /**UI事件*/
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * JOIN_ROOM_TAB_TYPE is the only tab type whose successful response produces a LoadData event
     * in getRoomListData.
     */
    companion object {
        /*已加入房间*/
        const val JOIN_ROOM_TAB_TYPE: Int = 17
    }

    /**
     * The latest list request. It is kept so that the next getFollowRoomList call can cancel it.
     */
    private var getFollowRequestListJob: Job? = null

    /**发送UI事件*/
    private fun sendEvent(event: Event): Job = viewModelScope.launch {
        // Each event is sent from its own coroutine in viewModelScope. With the unlimited channel,
        // send does not wait for the UI to collect.
        _uiEvent.send(event)
    }

    /**获取房间列表*/
    fun getFollowRoomList(tabIndexType: Int, pageIndex: Int, filterCondition: String) {
        // Cancelling the running request means a slow earlier page cannot deliver its result after
        // a newer one. getRoomListData rethrows the cancellation instead of turning it into an
        // error event.
        getFollowRequestListJob?.takeIf { it.isActive }?.cancel()
        getFollowRequestListJob = viewModelScope.launch {
            getRoomListData(tabIndexType, pageIndex, filterCondition)
        }
    }

    /**生成筛选条件*/
    fun generateFilter(tabFilterData: TabFilterData?, isPlayersSelected: Boolean) {
        // All three condition types must be present, even though the player conditions are only
        // checked here and never used. If any is missing, no event is sent.
        if (tabFilterData?.playerConditionType != null && tabFilterData.mateConditionType != null &&
            tabFilterData.gameTypeConditionType != null
        ) {
            // A condition type with a null condition list becomes an empty list, so the pop-up
            // still opens.
            val meteFilterList = tabFilterData.mateConditionType.conditions ?: emptyList()
            val gameWayFilterList = tabFilterData.gameTypeConditionType.conditions ?: emptyList()
            sendEvent(Event.ShowFilterPop(meteFilterList, gameWayFilterList, isPlayersSelected))
        }
    }

    /**获取筛选条件*/
    fun getFollowRoomConditional() {
        viewModelScope.launch {
            // A single Retrofit Call is created. The attempt block clones it if it has already
            // been executed.
            val call = CommonListServiceKt.create().getFollowRoomConditional()
            val result: Result<TabFilterData?> = try {
                // 请求失败时按重试次数重试，429时参考Retry-After
                val response = run {
                    // With maxRetries equal to 1, the only attempt is also the last one. The loop
                    // therefore returns the first response or rethrows the first exception, and
                    // the delay path below does not run.
                    val maxRetries = 1
                    val initialDelay = 100L
                    var attempt = 0
                    while (attempt < maxRetries) {
                        // The backoff grows as attempt squared times 100 ms. For example, attempt
                        // 0 gives 0 ms and attempt 2 gives 400 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so any later attempt
                            // needs a fresh clone.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            // The exception is rethrown on the last attempt, on an HttpException
                            // whose code is not 429, or on any exception that is neither an
                            // HttpException nor an IOException.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                // A numeric Retry-After header replaces the backoff. For example,
                                // "5" gives 5 + 10 = 15, which is raised to the 100 minimum. A
                                // non-numeric header keeps the computed backoff.
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                        attempt++
                    }
                    // This line is reached only if the loop finishes without returning or
                    // throwing. That cannot happen while maxRetries is at least 1.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here. The catch below turns it into a Failure.
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            // A successful HTTP response with a nonzero server code becomes a
                            // Failure carrying that code and message.
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        // A non-2xx response is wrapped as an HttpException inside
                        // NetAppException.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Errors thrown by the attempt block, including the rethrown first failure, end up
                // here as a Failure.
                Failure(NetAppException(e))
            }
            when (result) {
                is Failure -> {
                    // On failure, null tells the UI that there are no conditions to show.
                    sendEvent(Event.LoadFilterTagData(null))
                }

                is Success -> {
                    val data: TabFilterData? = result.get()
                    sendEvent(Event.LoadFilterTagData(data))
                    // The quick filter is derived from the same response, after the full condition
                    // data has been queued.
                    generateSimpleFilter(data)
                }
            }
        }
    }

    /**快速筛选*/
    private fun generateSimpleFilter(tabFilterData: TabFilterData?) {
        // Unlike generateFilter, this method does not require the game-type conditions.
        if (tabFilterData?.playerConditionType != null && tabFilterData.mateConditionType != null) {
            val statusList = tabFilterData.playerConditionType.conditions ?: emptyList()
            val moveList = tabFilterData.mateConditionType.conditions ?: emptyList()
            // Mate conditions come first, then player conditions. For example, 2 mate plus 4
            // player conditions give 6 tags in that order.
            val list = moveList + statusList

            // A condition with a null name becomes a tag with an empty name. Only the condition
            // with id 2012 starts selected.
            val filterList = list.map {
                ViewSimpleFilterTag(
                    filterId = it.id,
                    filterName = it.name ?: "",
                    isSelected = it.id == 2012
                )
            }
            // Any other count, such as 5 or 7 tags, sends nothing.
            if (filterList.size == 6) {
                sendEvent(Event.SetSimpleFilter(filterList))
            }
        }
    }

    /**获取房间列表*/

    private suspend fun getRoomListData(
        tabIndexType: Int,
        pageIndex: Int,
        filterCondition: String
    ) {
        // The network call, the row building and the state update all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val call = CommonListServiceKt.create()
                .getWatchWarListV2(tabIndexType, filterCondition, pageIndex)
            val result: Result<RoomListData> = try {
                // 请求失败时按重试次数重试，429时参考Retry-After
                val response = run {
                    val maxRetries = 1
                    val initialDelay = 100L
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            // A null data field throws here and becomes a Failure through the
                            // surrounding catch.
                            Success(resp.data!!)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Cancellation must propagate, so that a request replaced by getFollowRoomList
                // ends silently instead of emitting LoadMoreError.
                if (e is CancellationException) throw e
                Failure(NetAppException(e))
            }
            when (result) {
                is Failure -> {
                    // Every failure reports LoadMoreError, whatever the page index.
                    sendEvent(Event.LoadData(loadDataAction = LoadDataAction.LoadMoreError))
                }
                is Success -> {
                    val roomList: RoomListData = result.get()
                    val list = mutableListOf<WolfRoomItemBean.DataBean>()
                    // 房间列表
                    val friendPlayInfo = roomList.friendPlayInfo//--好友在玩
                    val togetherPlayInfo = roomList.togetherPlayInfo//--一起玩过
                    val otherRoomInfos = roomList.otherRoomInfos//--其它房间

                    // For any other tab type, a successful response builds no list and sends no
                    // event.
                    if (tabIndexType == JOIN_ROOM_TAB_TYPE) {
                        if (pageIndex == 1) {//首页添加数据
                            if (!friendPlayInfo.isNullOrEmpty()) {
                                // A section gets a header row (itemType -1) only when at least one
                                // other section also has rooms. For example, 2 friend rooms plus 3
                                // other rooms give header, 2 rows, header, 3 rows = 7 items, while
                                // 3 friend rooms alone give 3 rows with no header.
                                if (!togetherPlayInfo.isNullOrEmpty() || !otherRoomInfos.isNullOrEmpty()) {
                                    val headBean = WolfRoomItemBean.DataBean()
                                    headBean.roomTitle = "好友在玩"
                                    headBean.itemType = -1
                                    list.add(headBean)
                                }
                                // map sets itemType 5 on the response objects themselves and
                                // returns those same objects.
                                list.addAll(friendPlayInfo.map { it.itemType = 5; it })
                            }

                            if (!togetherPlayInfo.isNullOrEmpty()) {
                                if (!friendPlayInfo.isNullOrEmpty() || !otherRoomInfos.isNullOrEmpty()) {
                                    val headBean = WolfRoomItemBean.DataBean()
                                    headBean.roomTitle = "一起玩过"
                                    headBean.itemType = -1
                                    list.add(headBean)
                                }
                                list.addAll(togetherPlayInfo.map { it.itemType = 5; it })
                            }

                            if (!otherRoomInfos.isNullOrEmpty()) {
                                if (!friendPlayInfo.isNullOrEmpty()
                                    || !togetherPlayInfo.isNullOrEmpty()
                                ) {
                                    val headBean = WolfRoomItemBean.DataBean()
                                    headBean.roomTitle = "全部房间"
                                    headBean.itemType = -1
                                    list.add(headBean)
                                }
                                // Other rooms keep whatever itemType the response gave them.
                                list.addAll(otherRoomInfos)
                            }

                            // On the first page, the no-data view is shown exactly when no rows
                            // were built, and its text is switched to the room-list message.
                            _uiState.update {
                                it.copy(
                                    isViableNoDataView = list.isEmpty(),
                                    noDataText = "游戏房间列表为空~"
                                )
                            }
                            sendEvent(Event.LoadData(list, LoadDataAction.Refresh))
                        } else {
                            // Later pages use only otherRoomInfos. Friend and played-together
                            // rooms on these pages are dropped.
                            if (otherRoomInfos != null) {
                                list.addAll(otherRoomInfos)
                                // A later page with rooms hides a no-data view left over from an
                                // empty first page.
                                if (otherRoomInfos.isNotEmpty() && _uiState.value.isViableNoDataView) {
                                    _uiState.update { it.copy(isViableNoDataView = false) }
                                }
                            }
                            // LoadMore is sent even when the page added nothing, for example when
                            // otherRoomInfos is null.
                            sendEvent(Event.LoadData(list, LoadDataAction.LoadMore))
                        }
                    } else {
                    }
                }
            }
        }
    }
}
