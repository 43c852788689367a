/*
 * Loads and lays out room lists for three tab types and builds filter tags for the view, reporting
 * results through a state flow and a one-shot event channel. getFollowRoomList starts a coroutine
 * that fetches one page on the IO dispatcher, turns the response into a Success or Failure, and
 * then flattens the response's room groups into one list of DataBean rows, with title rows between
 * sections. Page 1 emits a Refresh event and recomputes the empty-view state; later pages append
 * only the other-rooms group and emit LoadMore. The two filter methods only read the passed
 * FindRoomTabIndexInfo and send events; they share no state with the list loading.
 */
package com.brarofen.yuewan.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.entity.Condition
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.entity.ViewSimpleFilterTag
import com.brarofen.yuewan.entity.WolfTablesListBean.DataBean
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Holds no room list itself: each page is handed to the view in an Event, and only the empty-view
 * settings persist in UiState.
 */
class WolfFollowRoomViewModel : ViewModel() {

    /**
     * Only the latest list request is tracked, so a new request can cancel one still running.
     */
    private var getFollowRequestListJob: Job? = null

    /**
     * Written from the IO dispatcher inside getRoomListData; update performs an atomic
     * read-modify-write, so concurrent writers do not lose changes.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * An unlimited buffer means send never suspends, and events the view has not collected yet
     * are kept in order until it collects them. receiveAsFlow hands each event to one collector only.
     */
    private val _uiEvent = Channel<Event>(Channel.UNLIMITED)
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * A request that is still running is cancelled before the new one starts, so a fast tab or
     * page switch does not deliver the older page's rows after the newer ones.
     */
    fun getFollowRoomList(tabIndexType: Int, pageIndex: Int, filterCondition: String) {
        if (getFollowRequestListJob != null && getFollowRequestListJob?.isActive == true) {
            getFollowRequestListJob?.cancel()
        }
        getFollowRequestListJob = viewModelScope.launch {
            getRoomListData(tabIndexType, pageIndex, filterCondition)
        }
    }

    /**
     * Mate conditions come first in the combined list, then player conditions. A null conditions
     * list counts as empty, but a null condition type stops the method with no event.
     */
    fun generateSimpleFilter(findRoomTabIndexInfo: FindRoomTabIndexInfo?) {
        if (findRoomTabIndexInfo?.playerConditionType == null || findRoomTabIndexInfo.mateConditionType == null) {
            return
        }
        val pCondition = findRoomTabIndexInfo.playerConditionType?.conditions ?: emptyList()
        val m = findRoomTabIndexInfo.mateConditionType?.conditions ?: emptyList()
        val total = m + pCondition

        // Each tag keeps the condition id, and a null name becomes an empty string. The
        // isNetworkWord flag is true only for id 2012.
        val filterList = total.map {
            ViewSimpleFilterTag(
                filterId = it.id,
                filterName = it.name ?: "",
                isNetworkWord = it.id == 2012
            )
        }

        // The event goes out only when exactly six tags result; any other count, including zero,
        // sends nothing.
        if (filterList.size == 6) {
            sendEvent(Event.SetSimpleFilter(filterList))
        }
    }

    /**
     * All three condition types must be present, but only the mate and game-type lists go into the
     * event. The player type only gates the call, and isPlayersSelected is passed through
     * unchanged.
     */
    fun generateFilter(findRoomTabIndexInfo: FindRoomTabIndexInfo?, isPlayersSelected: Boolean) {
        if (findRoomTabIndexInfo?.playerConditionType == null || findRoomTabIndexInfo.mateConditionType == null || findRoomTabIndexInfo.gameTypeConditionType == null) {
            return
        }
        val meteFilterList = findRoomTabIndexInfo.mateConditionType?.conditions ?: emptyList()
        val gameWayFilterList = findRoomTabIndexInfo.gameTypeConditionType?.conditions ?: emptyList()
        sendEvent(Event.ShowFilterPop(meteFilterList, gameWayFilterList, isPlayersSelected))
    }

    /**
     * The send runs in its own viewModelScope coroutine, so it is not a child of the request job,
     * and an event queued before a cancellation is still delivered.
     */
    private fun sendEvent(event: Event) = viewModelScope.launch {
        _uiEvent.send(event)
    }

    /**
     * Runs the whole fetch and the row building on Dispatchers.IO. The result reaches the view
     * only through _uiState and sendEvent, and nothing is returned.
     */
    private suspend fun getRoomListData(tabIndexType: Int, pageIndex: Int, filterCondition: String): Unit = withContext(Dispatchers.IO) {
            // A new service instance and a single Call are made per request; the retry loop below
            // reuses this Call or a clone of it.
            val call = WolfCallApiService.create().getWatchWarListV2(tabIndexType, filterCondition, pageIndex)
            val result: Result<RoomListData> = try {
                // Retries I/O errors and HTTP 429 responses with a growing delay
                val response = run {
                    // Each pass waits attempt squared times initialDelay before the next one, so
                    // attempt 2 would wait 400 ms. With maxAttempts at 1 the only attempt is also
                    // the last, so any exception is rethrown at once.
                    val maxAttempts = 1
                    val initialDelay = 100L
                    for (attempt in 0 until maxAttempts) {
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so a later attempt needs a clone
                            // of it.
                            val currentCall = if (call.isExecuted) call.clone() else call
                            return@run currentCall.awaitResponse()
                        } catch (e: Exception) {
                            // Rethrows on the last attempt, on an HttpException whose code is not
                            // 429, or on any other exception that is not an IOException.
                            if (attempt == maxAttempts - 1 || if (e is HttpException) e.code() != 429 else e !is IOException) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A numeric Retry-After value replaces the computed delay:
                                        // the value plus 10, but at least initialDelay, so "5"
                                        // gives 100. A value that is not a number leaves the
                                        // computed delay in place.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                    }
                    // Every pass either returns, throws or loops again, and the last pass never
                    // loops, so this line is reached only when maxAttempts is below 1.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    // A non-2xx response becomes a Failure that wraps an HttpException. A 2xx
                    // response is judged by the code in its body: 0 gives Success with its data,
                    // and any other code gives a Failure carrying that code and message.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here, and the catch below turns that into a Failure.
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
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
                // Cancellation must propagate so the cancelled job stops here instead of posting a
                // LoadError event.
                if (e is CancellationException) throw e
                Failure(NetAppException(e))
            }
            when (result) {
                is Success -> {
                    val roomListData = result.get()
                    val roomData = mutableListOf<DataBean>()
                    val createRoomInfo = roomListData.createRoomInfo
                    val recommendRoomInfos = roomListData.recommendRoomInfos
                    val friendPlayInfo = roomListData.friendPlayInfo
                    val togetherPlayInfo = roomListData.togetherPlayInfo
                    val otherRoomInfoList = roomListData.otherRoomInfos
                    // A tabIndexType outside the three constants still runs the request, but on
                    // success it emits no event and leaves the state unchanged.
                    when (tabIndexType) {
                        MY_FOLLOW_ROOM_TAB_TYPE -> {
                            // Page 1 always gets a leading row at index 0. With no createRoomInfo
                            // this is a placeholder of itemType 2. Otherwise it is createRoomInfo
                            // itself, set to itemType 1 when its buildTypeId is 3, followed by an
                            // itemType -2 row. Example: createRoomInfo, two recommended rooms and
                            // no other rooms give five rows: create, the -2 row, a title, r1, r2.
                            if (pageIndex == 1) {
                                if (createRoomInfo == null) {
                                    DataBean().apply {
                                        itemType = 2
                                    }.let { roomData.add(0, it) }
                                } else {
                                    if (3 == createRoomInfo.buildTypeId) {
                                        createRoomInfo.itemType = 1
                                    }
                                    roomData.add(0, createRoomInfo)
                                    DataBean().apply {
                                        itemType = -2
                                    }.let { roomData.add(it) }
                                }

                                if (!recommendRoomInfos.isNullOrEmpty()) {
                                    DataBean().apply {
                                        this.roomTitle = "热门推荐"
                                        itemType = -1
                                    }.let { roomData.add(it) }
                                    roomData.addAll(recommendRoomInfos)
                                }

                                if (!otherRoomInfoList.isNullOrEmpty()) {
                                    DataBean().apply {
                                        roomTitle = "我的关注"
                                        itemType = -1
                                    }.let { roomData.add(it) }
                                    roomData.addAll(otherRoomInfoList)
                                }

                                // Page 1 of this tab always has a leading row, so the empty view
                                // depends on both room groups and not on roomData.isEmpty(). Its
                                // top margin is dp2px(80) without a created room and dp2px(335)
                                // with one.
                                if (recommendRoomInfos.isNullOrEmpty() && otherRoomInfoList.isNullOrEmpty()) {
                                    val noDataViewMarginTopGap = if (createRoomInfo == null) {
                                        DimensionUtil.dp2px(78f + 2f)
                                    } else {
                                        DimensionUtil.dp2px(255f + 80f)
                                    }
                                    _uiState.update {
                                        it.copy(
                                            noDataViewMarginTop = noDataViewMarginTopGap,
                                            isViableNoDataView = true,
                                            noDataText = "您还没有关注的房间~"
                                        )
                                    }
                                } else {
                                    _uiState.update { it.copy(isViableNoDataView = false) }
                                }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.Refresh))
                            } else {
                                otherRoomInfoList?.let { roomData.addAll(it) }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.LoadMore))
                            }
                        }

                        LOOK_WAR_LIST_TAB_TYPE -> {
                            if (pageIndex == 1) {
                                // A section title is added only when at least one other group has
                                // rows, so a tab with only one group shows it without a header.
                                // Example: two friend rooms, no together rooms and three other
                                // rooms give seven rows: title, f1, f2, title, o1, o2, o3. Two
                                // friend rooms alone give just f1 and f2.
                                if (friendPlayInfo.isNullOrEmpty().not()) {
                                    if (otherRoomInfoList.isNullOrEmpty().not() || togetherPlayInfo.isNullOrEmpty().not()) {
                                        DataBean().apply {
                                            roomTitle = "好友在玩"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    // Sets itemType on the response's own objects before adding
                                    // them, so the same instances end up in the emitted list.
                                    friendPlayInfo?.forEach { it.itemType = 5 }
                                    roomData.addAll(friendPlayInfo!!)
                                }
                                if (togetherPlayInfo.isNullOrEmpty().not()) {
                                    if (friendPlayInfo.isNullOrEmpty().not() || otherRoomInfoList.isNullOrEmpty().not()) {
                                        DataBean().apply {
                                            roomTitle = "一起玩过"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    togetherPlayInfo?.forEach { it.itemType = 5 }
                                    roomData.addAll(togetherPlayInfo!!)
                                }
                                if (otherRoomInfoList.isNullOrEmpty().not()) {
                                    if (friendPlayInfo.isNullOrEmpty().not() || togetherPlayInfo.isNullOrEmpty().not()) {
                                        DataBean().apply {
                                            roomTitle = "全部房间"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    otherRoomInfoList?.forEach { it.itemType = 0 }
                                    roomData.addAll(otherRoomInfoList!!)
                                }
                                // Unlike the follow tab, the empty view here simply follows
                                // whether any row was built.
                                _uiState.update { it.copy(isViableNoDataView = roomData.isEmpty(), noDataText = "观战列表为空~") }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.Refresh))
                            } else {
                                // Later pages also reset itemType to 0, then clear the empty-view
                                // flag once a page brings rooms. An empty later page does not set
                                // the flag again.
                                otherRoomInfoList?.forEach { it.itemType = 0 }
                                otherRoomInfoList?.let { roomData.addAll(it) }
                                if (otherRoomInfoList.isNullOrEmpty().not() && _uiState.value.isViableNoDataView) {
                                    _uiState.update { it.copy(isViableNoDataView = false) }
                                }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.LoadMore))
                            }
                        }
                        // Builds page 1 with the same title rules as the watch tab, but
                        // otherRoomInfos rows keep the itemType that came in the response.
                        JOIN_ROOM_TAB_TYPE -> {
                            if (pageIndex == 1) {
                                if (friendPlayInfo.isNullOrEmpty().not()) {
                                    if (togetherPlayInfo.isNullOrEmpty().not() || otherRoomInfoList.isNullOrEmpty()
                                            .not()
                                    ) {
                                        DataBean().apply {
                                            roomTitle = "好友在玩"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    friendPlayInfo?.forEach { it.itemType = 5 }
                                    roomData.addAll(friendPlayInfo!!)
                                }
                                if (togetherPlayInfo.isNullOrEmpty().not()) {
                                    if (friendPlayInfo.isNullOrEmpty().not() || otherRoomInfoList.isNullOrEmpty()
                                            .not()
                                    ) {
                                        DataBean().apply {
                                            roomTitle = "一起玩过"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    togetherPlayInfo?.forEach { it.itemType = 5 }
                                    roomData.addAll(togetherPlayInfo!!)
                                }

                                if (otherRoomInfoList.isNullOrEmpty().not()) {
                                    if (friendPlayInfo.isNullOrEmpty()
                                            .not() || togetherPlayInfo.isNullOrEmpty().not()
                                    ) {
                                        DataBean().apply {
                                            roomTitle = "全部房间"
                                            itemType = -1
                                        }.let { roomData.add(it) }
                                    }
                                    roomData.addAll(otherRoomInfoList!!)
                                }
                                _uiState.update { it.copy(isViableNoDataView = roomData.isEmpty(), noDataText = "游戏房间列表为空~") }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.Refresh))
                            } else {
                                // Appends other rooms unchanged, and a page with rooms hides an
                                // empty view left by page 1.
                                otherRoomInfoList?.let { roomData.addAll(it) }
                                if (otherRoomInfoList.isNullOrEmpty().not() && _uiState.value.isViableNoDataView) {
                                    _uiState.update { it.copy(isViableNoDataView = false) }
                                }
                                sendEvent(Event.LoadData(roomData, LoadDataAction.LoadMore))
                            }
                        }
                    }
                }
                is Failure -> {
                    // No page data is sent on failure; the event carries the default empty list,
                    // and the empty-view state is left unchanged.
                    sendEvent(Event.LoadData(loadDataAction = LoadDataAction.LoadError))
                }
            }
        }

    /**
     * The default noDataText is the same text the follow tab sets for its empty state; the other
     * two tabs overwrite it on their page-1 load.
     */
    data class UiState(
        val noDataViewMarginTop: Int = 0,
        val isViableNoDataView: Boolean = false,
        val noDataText: String = "您还没有关注的房间~"
    )

    /**
     * Each event is consumed once through uiEvent; LoadData's loadDataAction tells the view
     * whether to replace, append or show an error.
     */
    sealed class Event {
        data class LoadData(
            val list: List<DataBean> = emptyList(),
            val loadDataAction: LoadDataAction = LoadDataAction.Refresh
        ) : Event()
        data class SetSimpleFilter(val filterList: List<ViewSimpleFilterTag>) : Event()
        data class ShowFilterPop(
            val meteFilterList: List<Condition>,
            val gameWayFilterList: List<Condition>,
            val isPlayersSelected: Boolean = false
        ) : Event()
    }

    /**
     * These values are both sent to the server as the tab type and matched in getRoomListData to
     * choose the layout.
     */
    companion object {
        const val MY_FOLLOW_ROOM_TAB_TYPE = 10  //我的关注
        const val LOOK_WAR_LIST_TAB_TYPE = 13  //观战列表
        const val JOIN_ROOM_TAB_TYPE = 17  //游戏房间
    }
}
