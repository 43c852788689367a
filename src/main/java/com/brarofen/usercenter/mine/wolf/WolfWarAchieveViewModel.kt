/*
 * Loads achievement records page by page and publishes each outcome as a UiState for the screen to
 * collect. fetchWolfWarAchieveData moves the shared pageCursor and launches a coroutine on
 * viewModelScope. That coroutine calls getGameAchievements, which picks an endpoint by platform,
 * sends the request through executeWithRetry on the IO dispatcher, and turns the response into
 * Success or Failure. The result is copied into a UiState and written to _uiState.
 */
package com.brarofen.usercenter.mine.wolf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.wolf.bean.WardAchieveEntity

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class WolfWarAchieveViewModel : ViewModel() {
    /**
     * The finish flags tell the list whether a refresh or a load-more ended, and isCanLoadMore
     * copies the server's isHasMore.
     */
    data class UiState(
        val achieves: List<WardAchieveEntity.WardAchieve> = arrayListOf(),
        val isFinishRefresh: Boolean = false,
        val isFinishLoadMore: Boolean = false,
        val isDataEmpty: Boolean = false,
        val isSuccess: Boolean = false,
        val isCanLoadMore: Boolean = true
    ) {
        // Each published state counts as new, so repeated identical results still reach the collector.
        override fun equals(other: Any?): Boolean = this === other
        override fun hashCode(): Int = System.identityHashCode(this)
    }

    /**
     * Starts with an empty list and isCanLoadMore true, so a first load-more is allowed before any
     * refresh.
     */
    private val _uiState = MutableStateFlow(UiState())

    /**
     * Read-only view of the state for the screen; the state type is non-null, so the filter passes
     * every value through.
     */
    val uiState: Flow<UiState> = _uiState.filterNotNull()
    /**
     * One-based page number that all fetches share: a refresh resets it to 1, a load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private var pageCursor = 1

    /**
     * If the action is neither Refresh nor LoadMore, the cursor stays as it is and a request is
     * still sent, but neither result branch publishes a state.
     */
    fun fetchWolfWarAchieveData(uiAction: AchieveUIAction, platForm: String = PlatformUtil.getPlatform()) {
        if (uiAction == AchieveUIAction.RefreshAction){
            pageCursor = 1
        }else if (uiAction == AchieveUIAction.LoadMoreAction){
            pageCursor ++
        }

        // Snapshot taken before launching, so each published copy builds on the state as it was
        // when this call was made.
        val curUiState = _uiState.value
        viewModelScope.launch {
            val wolfWarAchieveResult = getGameAchievements(pageCursor,platForm)
            when(wolfWarAchieveResult){
                is Success -> {
                    val newAchieveData = wolfWarAchieveResult.get()
                    val newAchieves = newAchieveData.playerFinishAchievementDetailList
                    if (uiAction == AchieveUIAction.RefreshAction){
                        // A refresh replaces the list with this page alone and marks the data
                        // empty when the page has no items.
                        _uiState.value = curUiState.copy(
                            achieves = newAchieves!!,
                            isFinishRefresh = true,
                            isFinishLoadMore = false,
                            isDataEmpty = newAchieves.isEmpty(),
                            isSuccess = true,
                            isCanLoadMore = newAchieveData.isHasMore
                        )
                    }else if (uiAction == AchieveUIAction.LoadMoreAction){
                        // The published list holds only the newly loaded page and is not appended
                        // to earlier items; isDataEmpty keeps the snapshot's value.
                        _uiState.value = curUiState.copy(
                            achieves = newAchieves!!,
                            isFinishRefresh = false,
                            isFinishLoadMore = true,
                            isSuccess = true,
                            isCanLoadMore = newAchieveData.isHasMore
                        )
                    }
                }
                is Failure -> {
                    // A failed refresh keeps the old list but flags the data as empty and leaves
                    // isCanLoadMore unchanged.
                    if (uiAction == AchieveUIAction.RefreshAction){
                        _uiState.value = curUiState.copy(
                            isFinishRefresh = true,
                            isFinishLoadMore = false,
                            isDataEmpty = true,
                            isSuccess = false
                        )
                    }else if (uiAction == AchieveUIAction.LoadMoreAction){
                        // Undoes the increment. For example, a load-more moves the cursor from 1
                        // to 2; on failure it goes back to 1, so the next load-more asks for page
                        // 2 again.
                        pageCursor--
                        _uiState.value = curUiState.copy(
                            isFinishRefresh = false,
                            isFinishLoadMore = true,
                            isSuccess = false
                        )
                    }

                }
            }

        }
    }

    private suspend fun getGameAchievements(
        page: Int,
        platForm: String
    ): Result<WardAchieveEntity> =
        withContext(Dispatchers.IO) {
            // A platform value of "124" selects getLeyuanGameAchievements; every other value uses
            // getGameAchievements.
            val call = if (platForm == "124") {
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                    .getLeyuanGameAchievements(page)
            } else {
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                    .getGameAchievements(page)
            }
            try {
                // With times 1 there is exactly one attempt, so any exception is rethrown at once
                // and becomes a Failure below.
                val response = executeWithRetry(call, 1, 100L)
                try {
                    // A non-2xx status becomes a Failure that wraps an HttpException. A 2xx
                    // response goes on to the body check.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here, and the inner catch turns that into a Failure.
                        val resp: BaseResp<WardAchieveEntity> = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            // Server-level error: carries the body's code and message without a
                            // cause.
                            Failure(NetAppException(null, resp.code, resp.message))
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

    // Retries on IO errors and HTTP 429, waiting longer on each attempt or as long as Retry-After asks.
    private suspend fun <T> executeWithRetry(call: Call<T>, times: Int, initialDelay: Long): Response<T> {
        for (attempt in 0 until times) {
            // Quadratic backoff: with initialDelay 100, attempts 0, 1 and 2 wait 0, 100 and 400 ms
            // before the next try.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // a call can only be executed once, so a used one is cloned
                val attemptCall = if (call.isExecuted) call.clone() else call
                return attemptCall.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 and IO errors count as retryable, and the last attempt always
                // rethrows.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // A header of "300" gives delay(310). Any result below initialDelay is
                            // raised to it, and a non-numeric value keeps the backoff delay.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
            }
        }
        // Reached only when times is 0 or less, because otherwise the last attempt either returns
        // or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
