/*
 * Loads a paged werewolf match record list and a per-game review through a common Retrofit
 * service, and publishes the results to the page. fetchWolfWarRecordsData sends the page cursor on
 * the IO dispatcher through toResult and executeWithRetry. It then rebuilds UiState by copying the
 * current state with flags for the refresh or load-more outcome. pageCursor is shared between
 * calls: a refresh resets it to -1 and successful responses advance it. switchGameRecords reads
 * the latest state and sends a one-off event, while fetchWolfWarResult posts a review to LiveData
 * or shows a toast.
 */
package com.brarofen.usercenter.mine.wolf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity
import com.brarofen.usercenter.mine.wolf.bean.WerewolfReviewResp

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class WolfWarRecordViewModel : ViewModel() {
    //对局记录列表数据
    private val _uiState = MutableStateFlow(UiState())
    /**
     * Exposed as a read-only Flow; because UiState.equals always returns false, every assignment
     * to _uiState reaches collectors even when all fields match.
     */
    val uiState: Flow<UiState> = _uiState.filterNotNull()

    //主要用于负责向页面发送一次性事件
    private val _event = MutableSharedFlow<Event>()
    /**
     * No replay or buffer is configured, so an event emitted while no collector is subscribed is
     * dropped, and emit suspends until the subscribers take it.
     */
    val event: SharedFlow<Event> = _event.asSharedFlow()

    //狼人杀复盘查询
    private val _werewolfReviewGame = MutableLiveData<WerewolfReviewResp>()
    val werewolfReviewGame = _werewolfReviewGame
    /**
     * Cursor sent with the next request; -1 asks for the first page and is restored by every
     * refresh.
     */
    private var pageCursor = -1


    /**
     * 获取狼人杀对局记录
     */
    fun fetchWolfWarRecordsData(uiAction: UIAction) {
        if (uiAction == UIAction.RefreshAction) {
            // The reset happens before launch, so the request below is sent with -1.
            pageCursor = -1
        }
        // The snapshot is taken once the response arrives. Whatever the coroutine writes is derived
        // from the state as it stands at that moment.
        viewModelScope.launch {
            // pageCursor is read when the coroutine starts, before the response, so its value is
            // the one sent with this request.
            val result = fetchWolfWarRecordsDataServer(pageCursor)
            val preState = _uiState.value
            when (result) {
                is Success -> {
                    val entity = result.get()
                    val userGameInfo = entity?.userGameInfo
                    // A null entity or null list becomes an empty list, which on refresh sets
                    // isDataEmpty to true.
                    val items = (entity?.outComeList ?: listOf()).toMutableList()
                    if (uiAction == UIAction.RefreshAction) {
                        // isCanLoadMore is true only when hasMore equals 1; a null entity gives
                        // false.
                        _uiState.value = preState.copy(
                            userGameInfo = userGameInfo,
                            gameRecords = items,
                            isFinishLoadMore = false,
                            isFinishRefresh = true,
                            isDataEmpty = items.isEmpty(),
                            isSuccess = true,
                            isCanLoadMore = entity?.hasMore == 1
                        )
                        // A missing cursor in the response keeps the current one.
                        pageCursor = entity?.pageCursor ?: pageCursor
                    } else if (uiAction == UIAction.LoadMoreAction) {
                        // gameRecords is set to this page's items, and isDataEmpty keeps its
                        // previous value because it is not passed to copy.
                        _uiState.value = preState.copy(
                            userGameInfo = userGameInfo,
                            gameRecords = items,
                            isFinishLoadMore = true,
                            isFinishRefresh = false,
                            isSuccess = true,
                            isCanLoadMore = entity?.hasMore == 1
                        )
                        // When hasMore is not 1, the cursor stays unchanged.
                        if(entity?.hasMore==1){
                            pageCursor = entity?.pageCursor ?: pageCursor
                        }
                    }
                }
                is Failure -> {
                    if (uiAction == UIAction.RefreshAction) {
                        // A failure leaves the data fields as they were and changes only the
                        // finish and success flags, so the list keeps showing earlier results.
                        _uiState.value = preState.copy(
                            isFinishRefresh = true,
                            isFinishLoadMore = false,
                            isSuccess = false,
                        )
                    } else if (uiAction == UIAction.LoadMoreAction) {
                        _uiState.value = preState.copy(
                            isFinishRefresh = false,
                            isFinishLoadMore = true,
                            isSuccess = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * 切换狼人杀当前比赛记录或结束比赛记录
     * recordType 默认当前比赛记录
     */
    fun switchGameRecords(recordType: Int = 0) {
        viewModelScope.launch {
            // Index 0 picks the current record and 1 the finished one; an index past the list, or
            // a null userGameInfo, falls back to an empty GameRecord. Before any load, the default
            // UiState holds two empty records, so 0 and 1 still resolve.
            val gameRecord = _uiState.value.userGameInfo?.gameInfoSimpleList?.getOrNull(recordType)
                ?: WardRecordEntity.GameRecord()
            _event.emit(Event.SwitchGameRecord(gameRecord))
        }
    }



    /**
     * 获取狼人杀对局记录，服务区请求
     */
    private suspend fun fetchWolfWarRecordsDataServer(page:Int): Result<WardRecordEntity?> {
        // The user id is read on the calling thread before the switch to IO; 0 is used when no id
        // is stored.
        val currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        return withContext(Dispatchers.IO) {
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                .fetchWolfWarRecordsData(currUid, page).toResult()
        }
    }


    /**
     * 获取狼人法复盘结果详情
     * @param gameId 狼人局ID
     * @param roomId 房间ID
     */
    fun fetchWolfWarResult(gameId: String,roomId:String) {
        viewModelScope.launch {
            when (val result = getWerewolfReviewGameServer(gameId,roomId)) {
                is Success -> {
                    // The assignment makes the lambda return Unit, so the elvis branch runs only
                    // when the response data is null.
                    result.get()?.let {
                        _werewolfReviewGame.value = it
                    }?:
                    (BaseToastUtils.show("复盘记录不存在"))
                }
                is Failure -> {
                    // The cast holds for results from toResult, which wraps every failure in
                    // NetAppException.
                    BaseToastUtils.show((result.exception as NetAppException).message)
                }
            }
        }
    }


    /**
     * 狼人杀复盘结果详情接口
     * @param gameId 狼人局ID
     * @param roomId 房间ID
     */
    private suspend fun getWerewolfReviewGameServer(gameId: String,roomId:String):
            Result<WerewolfReviewResp?> {
        return withContext(Dispatchers.IO) {
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                .getWerewolfReviewGameServer(gameId, roomId).toResult()
        }
    }


    /**
     * 执行请求，将响应转换为 Result
     */
    private suspend fun <T> Call<BaseResp<T>>.toResult(): Result<T?> {
        // There are two catch levels: the outer one covers exceptions from executeWithRetry and
        // the inner one covers reading the body, so every path returns a Result instead of
        // throwing.
        return try {
            val response = executeWithRetry()
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here, and the inner catch turns it into a Failure.
                    val resp = response.body()!!
                    // Only code 0 counts as success; any other code becomes a Failure carrying the
                    // server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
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


    /**
     * 执行请求，遇到 429 或网络异常时按退避时间重试
     */
    private suspend fun <T> Call<T>.executeWithRetry(
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // With the default maxRetries of 1, the loop runs once and any exception is rethrown, so
        // no retry or delay happens unless a caller passes a larger value.
        for (attempt in 0 until maxRetries) {
            // The backoff grows with the square of the attempt: with initialDelay 100, attempt 1
            // waits 100 ms and attempt 2 waits 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts run on a clone.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                // HTTP 429 and IOException are retryable; any other exception is rethrown at once,
                // as is the error from the last attempt.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10 replaces the backoff, with initialDelay as
                            // the floor: "5" gives 15, which is raised to 100. A non-numeric value
                            // keeps the computed delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is 0 or less, since otherwise every attempt either returns
        // or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }


    /**
     * 当前界面的UI状态
     */
    data class UiState(
        val userGameInfo: WardRecordEntity.UserGameInfo? = WardRecordEntity.UserGameInfo("","",
            "",arrayListOf(WardRecordEntity.GameRecord(), WardRecordEntity.GameRecord())),
        val gameRecords: List<WardRecordEntity.WardRecord> = arrayListOf(),
        val isFinishRefresh: Boolean = false,
        val isFinishLoadMore: Boolean = false,
        val isDataEmpty: Boolean = false,
        val isSuccess: Boolean = false,
        val isCanLoadMore: Boolean = true,
    ) {
        /**
         * MutableStateFlow skips a new value that equals the old one, so returning false lets
         * every copy be emitted. The same flags set twice, such as two refresh finishes, still
         * reach the page.
         */
        override fun equals(other: Any?): Boolean = false
    }

    /**
     * 该页面需要做的一次性事件
     */
    sealed interface Event {
        /**
         * 切换狼人杀当前比赛记录或结束比赛记录
         */
        data class SwitchGameRecord(val gameRecord: WardRecordEntity.GameRecord) : Event
    }

}
