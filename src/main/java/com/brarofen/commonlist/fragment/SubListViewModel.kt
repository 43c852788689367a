/*
 * Loads paged wolf-table room lists from the server, turns them into UI state on a background
 * dispatcher and publishes them through a StateFlow; it also fetches top game entry info and
 * game-entry results from HallListRepository. flushSubWolfTableList picks the page, loadData runs
 * the request in viewModelScope and updates curPage, oldPage, isLoading and dataLoadComplete, and
 * flushSubWolfTableListToServer runs the Retrofit call on the IO dispatcher and wraps each outcome
 * in Success or Failure. Each finished page load emits true on refreshed, and game-info lookups
 * become one-shot HallListEvent emissions.
 */
package com.brarofen.commonlist.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.repostory.HallListRepository
import com.brarofen.commonlist.entity.WolfTableItemDataSource
import com.brarofen.commonlist.home.list.HallListEvent
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.OnFailed
import com.brarofen.commonnet.OnSuccess
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.mapToData
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import retrofit2.HttpException
import retrofit2.awaitResponse

class SubListViewModel : ViewModel() {

    /**
     * Set to true only when a later page comes back empty; nothing in this class sets it back to
     * false, not even a refresh.
     */
    var dataLoadComplete = false
    /**
     * Guards load-more requests against overlap; a refresh ignores it and always starts a page-1
     * load.
     */
    private var isLoading = false

    private val _wolfTablePage: MutableStateFlow<WolfTablePageUiState> =
        MutableStateFlow(WolfTablePageUiState())
    val wolfTablePage = _wolfTablePage.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nobody collects is dropped, so refresh-done
     * signals reach only active collectors.
     */
    private val _refreshed: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val refreshed = _refreshed.asSharedFlow()

    private val _hallListTopGameInfoState: MutableStateFlow<List<HallListTopGameItem>> =
        MutableStateFlow(emptyList())
    val hallListTopGameInfoState = _hallListTopGameInfoState.asStateFlow()

    private val _hallListEvent: MutableSharedFlow<HallListEvent> = MutableSharedFlow()
    val hallListEvent = _hallListEvent.asSharedFlow()

    private val chatRoomScreenRepo = HallListRepository

    /**
     * curPage is the last page loaded successfully, and oldPage is set equal to it after each
     * success; a failed later page leaves both unchanged, so the next load-more asks for the same
     * page again.
     */
    private var curPage = 1
    private var oldPage = 1

    fun flushSubWolfTableList(
        isRefresh: Boolean,
        navid: Int,
        tagId: Int,
    ) {
        // Example: after page 3 loads, curPage = 3 and oldPage = 3, so a load-more asks for page 4
        // because 4 != 3.
        if (isRefresh) {
            loadData(1, navid, tagId)
        } else if (!isLoading && (curPage + 1 != oldPage)) {
            loadData(curPage + 1, navid, tagId)
        }
    }

    private fun loadData(page: Int, navid: Int, tagId: Int) {
        isLoading = true
        viewModelScope.launch {
            when (val result = flushSubWolfTableListToServer(page, navid, tagId)) {
                is Success -> {
                    isLoading = false
                    val listData = result.get()
                    // A later page moves curPage forward before its body is checked, so a null or
                    // empty page still counts as loaded.
                    if (page != 1) {
                        curPage += 1
                        oldPage = curPage
                        _refreshed.emit(true)
                        // A null body only ends the update, while an empty list also marks the end
                        // of paging through dataLoadComplete.
                        if (listData == null)return@launch
                        if (listData.isEmpty()) {
                            dataLoadComplete = true
                            return@launch
                        }
                        // wolfTableItems gets only this page's converted items; nothing here
                        // merges them with earlier pages.
                        _wolfTablePage.update {
                            it.copy(wolfTableItems = covertItems(listData), isLoading = false)
                        }
                    } else {
                        curPage = 1
                        oldPage = curPage
                        _refreshed.emit(true)
                        // Null and empty first pages are treated the same way and show the empty
                        // state, leaving any old items in place.
                        if (listData == null || listData.isEmpty()) {
                            _wolfTablePage.update {
                                it.copy(isEmpty = true, isRefresh = false)
                            }
                        } else {
                            // A non-empty first page sets isLoading; the next loaded page
                            // clears it.
                            _wolfTablePage.update {
                                it.copy(
                                    wolfTableItems = covertItems(listData),
                                    isEmpty = false,
                                    isRefresh = false,
                                    isLoading = true
                                )
                            }
                        }
                    }
                }

                is Failure -> {
                    isLoading = false
                    _refreshed.emit(true)
                    // A failed first page shows the empty state only if no items are held yet; a
                    // failed later page changes only the refreshed signal.
                    if (page == 1) {
                        _wolfTablePage.update {
                            it.copy(
                                isEmpty = it.wolfTableItems.isEmpty(),
                                isRefresh = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.Default so mapping large lists stays off the main thread.
     */
    private suspend fun covertItems(serverItems: List<WolfTableItemDataSource>): List<WolfTableItemUiState> {
        return withContext(Dispatchers.Default) {
            // tableDesc uses naming when it is not empty, then roomName, then "". roomNum falls
            // back to 0 when the text is not an integer, so "12" gives 12 and "abc" gives 0. The
            // lock flag is true only when playLimit exists and canPlay is 0, and the fixed
            // fallback toast is used when lockToast is null or empty.
            serverItems.map { tableItem ->
                WolfTableItemUiState(
                    roomImCover = tableItem.imgCover,
                    isShowRoomTableTypeCover = !tableItem.roomTypeIcon.isNullOrEmpty(),
                    roomTableTypeCover = tableItem.roomTypeIcon ?: "",
                    tableTypeName = tableItem.roomTypeDesc ?: "",
                    tableDesc = tableItem.naming?.takeIf { it.isNotEmpty() }
                        ?: tableItem.roomName ?: "",
                    isGamePrepare = tableItem.roomStatus == 0,
                    gamePlayersCount = tableItem.players ?: "0",
                    isShowRoomHeads = !tableItem.showHeadImgs.isNullOrEmpty(),
                    showRoomHeads = tableItem.showHeadImgs?.takeIf { it.isNotEmpty() }
                        ?.map { player -> player.headImg } ?: emptyList(),
                    isShowGolden = tableItem.coinsRoom == 1,
                    showGoldenCoinCount = tableItem.needCoinsStr ?: "",
                    isShowLockRoom = tableItem.playLimit?.canPlay == 0,
                    lockToast = tableItem.playLimit?.lockToast?.takeIf { it.isNotEmpty() }
                        ?: "游戏桌已锁",
                    roomNum = tableItem.roomNum.toIntOrNull() ?: 0,
                    is_u3d = tableItem.is_u3d,
                    roomCid = tableItem.cid,
                    selfRoom = tableItem.isSelfRoom,
                    buildTypeId = tableItem.buildTypeId,
                    roomRewardCostsStr = tableItem.roomRewardCostsStr ?: "",
                    roomRewardCostType = tableItem.roomRewardCostType,
                    roomListBgUrl = tableItem.roomListBgUrl,
                    bg_icon = tableItem.bg_icon,
                    coin_icon = tableItem.coin_icon,
                    roomLevelInfo = tableItem.roomLevelInfo,
                    roomLable = tableItem.roomLabel
                )
            }
        }
    }

    private suspend fun flushSubWolfTableListToServer(
        page: Int,
        navid: Int,
        tagId: Int,
    ): Result<List<WolfTableItemDataSource>> {
        return withContext(Dispatchers.IO) {
            // A new service instance is requested for every page load.
            val service = CommonServiceFactory.getInstance()
                .createCommonService(CommonListService::class.java)
            val call = service.flushSubWolfTableList(page, navid, tagId)
            val maxRetries = 1
            val initialDelayMillis = 100L
            try {
                // Retries only on IOException or HTTP 429, honouring a Retry-After header when present
                val response = run retry@{
                    for (attempt in 0 until maxRetries) {
                        // Backoff grows with the square of the attempt: attempt 0 waits 0 ms,
                        // attempt 1 waits 100 ms and attempt 2 waits 400 ms.
                        var delayMillis = attempt * attempt * initialDelayMillis
                        try {
                            // A Retrofit Call runs only once, so any later attempt must use a
                            // clone.
                            val request = if (call.isExecuted) call.clone() else call
                            return@retry request.awaitResponse()
                        } catch (e: Exception) {
                            // With maxRetries = 1, the single attempt is also the last, so any
                            // exception is rethrown to the outer catch.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value is read as a number, 10 is added, and
                                        // the result is raised to at least 100 ms; text that is
                                        // not a number keeps the backoff delay.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMillis)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                    }
                    // Reached only if the loop runs zero times, since every attempt either returns
                    // or throws.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        // A null body makes !! throw, and the inner catch turns that into a
                        // Failure instead of crashing the coroutine.
                        val baseResp = response.body()!!
                        // An HTTP success still counts as a failure unless the response's own code
                        // is 0, and that code and message are passed on in NetAppException.
                        if (baseResp.code == 0) {
                            Success(baseResp.data)
                        } else {
                            Failure(NetAppException(code = baseResp.code, message = baseResp.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * Results that mapToData turns into null are skipped, and each call starts a separate
     * collection in viewModelScope.
     */
    fun getTabGameEnterInfo(navid: Int?, subId: Int) {
        chatRoomScreenRepo.getHomeTabGameEnterInfo(navid, subId)
            .mapNotNull { result ->
                result.mapToData()
            }
            .onEach { list ->
                if (list.size == 2) {
                    _hallListTopGameInfoState.value = list
                } else {
                    _hallListTopGameInfoState.value = emptyList()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each outcome becomes exactly one event: EntryGame when data is present, otherwise a toast
     * with the server message or the fixed fallback text.
     */
    fun getGameInfo(typeId: String, navId: Int) {
        val notFoundRoomStr = "未找到当前板子的房间~"
        chatRoomScreenRepo.getGameInfo(typeId, navId)
            .onEach { response ->
                when (response) {
                    is OnFailed -> {
                        _hallListEvent.emit(
                            HallListEvent.ToastMessage(
                                response.msg ?: notFoundRoomStr
                            )
                        )
                    }

                    is OnSuccess -> {
                        if (response.data != null) {
                            // The smart cast does not apply to response.data here, so !! is used
                            // after the explicit null check.
                            _hallListEvent.emit(HallListEvent.EntryGame(response.data!!))
                        } else {
                            _hallListEvent.emit(HallListEvent.ToastMessage(response.msg ?: notFoundRoomStr))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

}
