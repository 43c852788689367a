/*
 * Loads the dress-up nav tabs and exposes them as a read-only StateFlow. getDressUpTabs raises
 * isLoading, launches in viewModelScope and awaits getDressUpTabsServer, which retries the request
 * and wraps the outcome in Success or Failure. Success stores the nav list, either outcome clears
 * isLoading, and a Failure keeps the previous tabs.
 */
package com.brarofen.usercenter.mine.dressup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.ZuoQiListBean

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class DressUpViewModel() : ViewModel() {
    // UI 状态流
    private val _uiState = MutableStateFlow(DressUpUiState())
    val uiState: StateFlow<DressUpUiState> = _uiState.asStateFlow()

    fun getDressUpTabs() {
        // Set before launching so collectors see loading at once, before the request starts.
        _uiState.value = _uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            when (val res = getDressUpTabsServer()) {
                is Success -> {
                    val tabs = res.get().nav
                    _uiState.value = _uiState.value.copy(
                        tabs = tabs
                    )
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                is Failure -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
    }

    private suspend fun getDressUpTabsServer(): Result<ZuoQiListBean.DataBean> {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .fetchUserWearAttr("", 2)
        return try {
            // Retries only on IOException or HTTP 429, with a quadratic back-off
            val response: Response<BaseResp<ZuoQiListBean.DataBean>> = run {
                val maxRetries = 3
                val initialDelay = 100L
                var attempt = 0
                while (attempt < maxRetries) {
                    // The delay is computed before each try. A failed first try waits 0 ms and a
                    // failed second waits 100 ms. A third failure is rethrown.
                    var delayTime = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can run only once, so later attempts need a clone.
                        val actualCall = if (call.isExecuted) call.clone() else call
                        val r = actualCall.awaitResponse()
                        // A 429 arrives as a response, not an exception, so it is thrown to retry.
                        if (r.code() == 429) throw HttpException(r)
                        return@run r
                    } catch (e: Exception) {
                        // Any error on the last attempt, and any error that is not retryable, goes
                        // to the outer catch and becomes a Failure.
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value is used as milliseconds plus 10 and floored
                                    // at 100. A value of 2 gives 12, which is raised to 100. A
                                    // non-numeric value keeps the quadratic delay.
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayTime)
                    }
                    attempt++
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A successful response with a null body throws here, and the outer catch turns
                // that into a Failure.
                val resp = response.body()!!
                // A body code of 0 means success. Any other code becomes a Failure carrying the
                // server's code and message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                // The loop returns non-2xx responses other than 429 instead of throwing, so they
                // are handled here.
                Failure(NetAppException(exception = HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(exception = e))
        }
    }


}
